package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorUsageStatementReceiptActivity;

/** The close button of MyIxdeDorUsageStatementReceiptActivity. */
public final class ReceiptClickListener implements View.OnClickListener {

    public final MyIxdeDorUsageStatementReceiptActivity activity;

    public ReceiptClickListener(MyIxdeDorUsageStatementReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Closing is left to the activity's onCloseClick, which gets the clicked view.
        activity.onCloseClick(v);
    }
}
