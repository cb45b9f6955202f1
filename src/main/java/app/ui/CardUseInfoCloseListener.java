/*
 * On click, dismisses the activity's open dialog, reports result code 1090 to the caller and
 * finishes the activity.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class CardUseInfoCloseListener implements View.OnClickListener {
    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoCloseListener(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog must be non-null here; this listener clears the field right after dismissing
        // it.
        this.activity.dialog.dismiss();
        this.activity.dialog = null;
        this.activity.setResult(1090);
        this.activity.finish();
    }
}
