/*
 * Turns a selection callback from a settings detail screen into an action on its activity. The
 * callback reaches handle with a fixed id. The value 9999 dismisses and drops the activity's
 * dialog; any other value becomes the selected index and refreshes the info.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;

public class SettingInfoListener implements Dispatchable2 {
    public final BCMainSettingInfoDetailActivity activity;

    public SettingInfoListener(BCMainSettingInfoDetailActivity activity) {
        this.activity = activity;
    }

    private Object handle(int index, Object... args) {
        switch (index % (0x5a775ccf ^ DispatchKey.value())) {
            case 4950: {
                int n4 = (Integer)args[0];
                if (n4 == 9999) {
                    this.activity.dialog.dismiss();
                    this.activity.dialog = null;
                } else {
                    this.activity.selectedIndex = n4;
                    BCMainSettingInfoDetailActivity.updateInfo(this.activity);
                }
                // Cleared on both paths, so a later inquiry dialog is not blocked.
                BankInquiryDialog.closing = false;
                return null;
            }
            default:
                return null;
        }
    }

    public Object invoke(int index, Object... args) {
        return this.handle(index, args);
    }

    @Override
    public void onSelected(int n) {
        // n is autoboxed to Integer, and handle casts it back.
        this.handle(396869, n);
    }
}
