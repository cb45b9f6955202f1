package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

/**
 * IxdeDorUseInfoActivity: bank chosen in the bank inquiry dialog (request type 700003).
 */
public class CardUseInfoListener implements Dispatchable2 {
    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoListener(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        // 9999 is the dialog's dismiss button
        if (position == 9999) {
            // dialog must be non-null here, or this throws. The reference is dropped after the
            // dismiss.
            activity.dialog.dismiss();
            activity.dialog = null;
        } else {
            IxdeDorUseInfoActivity.onIndexSelected(activity, position);
        }
        // The closing flag is reset on both paths.
        BankInquiryDialog.closing = false;
    }
}
