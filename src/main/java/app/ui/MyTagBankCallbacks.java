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
        if (index == 9999) {
            activity.dialog.dismiss();
            activity.dialog = null;
        } else {
            activity.selectedIndex = index;
            BCMainMyTagActivity.setBankCode(activity, activity.bankList.get(index).bankCode);
            BCMainMyTagActivity.updateDisplayDate(activity, BCMainMyTagActivity.getDisplayYear(activity),
                    BCMainMyTagActivity.getDisplayMonth(activity) + BCMainMyTagActivity.getYearValue(activity));
        }
        BankInquiryDialog.busy = false;
    }
}
