/*
 * Selection callback for the bank picker on the my-tag screen. Index 9999 closes the picker
 * dialog. Any other index stores the chosen bank's code and requests benefits for that bank and
 * the current year and month.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

/**
 * 은행 선택 콜백
 */
public class MyTagBankCallbacks implements Dispatchable2 {

    public final BCMainMyTagActivity activity;

    public MyTagBankCallbacks(BCMainMyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {
        // 9999 is a reserved value, not a list position; every other value must be a valid
        // bankList index or get throws.
        if (index == 9999) {
            activity.dialog.dismiss();
            activity.dialog = null;
        } else {
            activity.selectedBankIndex = index;
            BCMainMyTagActivity.setBankCode(activity, activity.bankList.get(index).bankNo);
            // Year and month values are joined with +, so the period is their concatenation when
            // both are strings.
            BCMainMyTagActivity.requestBenefitFor(activity, BCMainMyTagActivity.getBankCode(activity),
                    BCMainMyTagActivity.getYearValue(activity) + BCMainMyTagActivity.getMonthValue(activity));
        }
        // Runs on both paths, after either closing or requesting.
        BankInquiryDialog.closing = false;
    }
}
