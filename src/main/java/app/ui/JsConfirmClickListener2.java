/*
 * Confirms a pending JavaScript dialog result when any dialog button is clicked, whichever button
 * it was. Dispatch reaches the same handler with the dialog and an Integer button index as its two
 * arguments.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsConfirmClickListener2 implements DialogInterface.OnClickListener {

  public final JsResult jsResult;
  final ChromeClientImpl host;

  public JsConfirmClickListener2(ChromeClientImpl client, JsResult result) {
    host = client;
    jsResult = result;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    jsResult.confirm();
  }

  // Generic entry point: runs the click handler for the matching request code.
  public Object dispatch(int code, Object... args) {
    // The expected remainder here is one less than in the View click listeners.
    if (code % (0x5a775ccf ^ DispatchKey.value()) == 2823) {
      onClick((DialogInterface) args[0], ((Integer) args[1]).intValue());
    }
    return null;
  }
}
