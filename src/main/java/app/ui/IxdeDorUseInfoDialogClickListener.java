/*
 * When a period dialog item is chosen, shows its label, stores the matching code as the activity's
 * salesNo and requests details again for the currently selected bank entry.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class IxdeDorUseInfoDialogClickListener implements DialogInterface.OnClickListener {
    public final IxdeDorUseInfoActivity activity;

    public IxdeDorUseInfoDialogClickListener(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes both dialogItems and bankCodes, so the two arrays must share order and
        // length.
        activity.periodText.setText(activity.dialogItems[which]);

        activity.salesNo = activity.bankCodes[which];

        // Bank fields come from selectedIndex, not which; only salesNo changes with the choice.
        IxdeDorUseInfoActivity.requestDetail(
            activity,
            activity.userId,
            activity.bankList.get(activity.selectedIndex).bankUserNo,
            activity.bankList.get(activity.selectedIndex).payDate,
            activity.bankList.get(activity.selectedIndex).bankNm,
            activity.salesNo);
    }
}
