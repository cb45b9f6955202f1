/*
 * Routes clicks on its view to the overseas settlement receipt activity's close handler. Dispatch
 * runs that handler only when the request code gives the expected remainder, and returns null in
 * every case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcOverseasSettlementReceiptActivity;

public final class OverseasReceiptClickListener2 implements View.OnClickListener {

  public final MyBcOverseasSettlementReceiptActivity receiptActivity;

  public OverseasReceiptClickListener2(MyBcOverseasSettlementReceiptActivity activity) {
    receiptActivity = activity;
  }

  @Override
  public final void onClick(View view) {
    receiptActivity.onCloseClicked(view);
  }

  // Generic entry point: runs the click handler for the matching request code.
  public Object dispatch(int code, Object... args) {
    if (code % (0x5a775ccf ^ DispatchKey.value()) == 2824) {
      onClick((View) args[0]);
    }
    return null;
  }
}
