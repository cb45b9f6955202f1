/*
 * Receives the selection made in a bank dialog for BCUseCardDetailActivity. It either dismisses
 * the dialog or stores the chosen index and reloads, then clears BankInquiryDialog.closing.
 * onSelected passes the result through a private switch on an operation code.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

public class UseCardDetailCallback implements Dispatchable2 {

    public final BCUseCardDetailActivity activity;

    public UseCardDetailCallback(BCUseCardDetailActivity activity) {
        this.activity = activity;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 4950: {
                int resultCode = (Integer) args[0];
                // 9999 is the code for dismissing: the dialog is closed and its reference cleared,
                // which needs bankDialog to be non-null here.
                if (resultCode == 9999) {
                    activity.bankDialog.dismiss();
                    activity.bankDialog = null;
                } else {
                    // Any other code is taken as the chosen index and triggers a reload of the
                    // activity.
                    activity.selectedIndex = resultCode;
                    BCUseCardDetailActivity.triggerReload(activity);
                }
                // Reset on both paths, so the dialog can be closed again later.
                BankInquiryDialog.closing = false;
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }

    @Override
    public void onSelected(int resultCode) {
        call(277805, resultCode);
    }
}
