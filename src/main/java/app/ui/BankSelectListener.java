/*
 * Handles a bank choice from the selection dialog. A sentinel position closes the dialog, and any
 * other position records the bank and requests data for it. Either way, BankInquiryDialog.closing
 * is cleared afterwards.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

/**
 * 은행 선택 리스너
 */
public class BankSelectListener implements Dispatchable2 {

    public final IxdeDorUseInqActivity activity;

    public BankSelectListener(IxdeDorUseInqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        dispatch(14872, position);
    }

    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ SwitchKey.value())) {
            case 0x1356: {
                int position = (int) args[0];
                // Position 9999 is the close sentinel: the dialog is dismissed and its reference
                // set to null so it is not used again.
                if (position == 9999) {
                    activity.bankDialog.dismiss();
                    activity.bankDialog = null;
                } else {
                    activity.selectPosition = position;
                    // The position must index bankList. An out-of-range value throws here, before
                    // selectBankNo is set or any request is made.
                    activity.selectBankNo = activity.bankList.get(position).bankNo;

                    IxdeDorUseInqActivity.requestFor(activity, activity.selectBankNo);
                }

                BankInquiryDialog.closing = false;
                return null;
            }
        }
        return null;
    }
}
