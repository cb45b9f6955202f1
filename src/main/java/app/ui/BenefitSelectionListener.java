/*
 * Relays a choice from the benefit list to the owning activity: onSelected boxes the position and
 * sends it into dispatch, whose switch runs the work only when the reduced opcode matches its
 * case. A position of 9999 dismisses and drops the activity's progress dialog. Any other position
 * records the index, sets the bank code from that list entry and requests benefit data for that
 * code and the activity's year and month. In both branches BankInquiryDialog.closing is then
 * cleared.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;

public class BenefitSelectionListener implements Dispatchable2 {
    public final IxdeDorUseBenefitActivity benefitActivity;

    public BenefitSelectionListener(IxdeDorUseBenefitActivity ixdeDorUseBenefitActivity) {
        this.benefitActivity = ixdeDorUseBenefitActivity;
    }

    // Callbacks are routed through this keyed switch; 9999 closes the dialog instead of selecting.
    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 4950: {
                int position = (Integer) args[0];
                if (position == 9999) {
                    this.benefitActivity.progressDialog.dismiss();
                    // Clearing the reference after dismissing leaves the activity holding no
                    // dialog.
                    this.benefitActivity.progressDialog = null;
                } else {
                    this.benefitActivity.selectedIndex = position;
                    IxdeDorUseBenefitActivity activity = this.benefitActivity;
                    // The position indexes benefitList directly, so it must be in range or get
                    // throws IndexOutOfBoundsException.
                    IxdeDorUseBenefitActivity.setBankCode(
                            activity, activity.benefitList.get(position).bankNo);
                    IxdeDorUseBenefitActivity activity1 = this.benefitActivity;
                    // The bank code is read back through getBankCode right after setBankCode, so
                    // the request uses the value just stored.
                    IxdeDorUseBenefitActivity.requestBenefit(activity1,
                            IxdeDorUseBenefitActivity.getBankCode(activity1),
                            IxdeDorUseBenefitActivity.getYear(this.benefitActivity)
                                    + IxdeDorUseBenefitActivity.getMonth(this.benefitActivity));
                }
                // This line runs after either branch, so the flag is cleared whether the dialog
                // closed or a request went out.
                BankInquiryDialog.closing = false;
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onSelected(int position) {
        dispatch(466323, position);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
