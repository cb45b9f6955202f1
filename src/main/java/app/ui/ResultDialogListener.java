package app.ui;

import android.content.DialogInterface;

// The PIN is changed: closing the message closes the screen.
public class ResultDialogListener implements DialogInterface.OnClickListener {
    public final PinChangeResponseListener responseListener;

    public ResultDialogListener(PinChangeResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishes the PIN screen whichever button was pressed; which is ignored.
        responseListener.pinActivity.finish();
    }
}
