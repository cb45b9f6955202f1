/*
 * Forwards clicks on a terms view to the push settings activity. onClick passes the view through
 * dispatch, and the matching case calls onTermsClick with it.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;

public final class PushSettingClickListener implements View.OnClickListener {
    public final BCPushSettingActivity settingActivity;

    public PushSettingClickListener(BCPushSettingActivity act) {
        this.settingActivity = act;
    }

    private Object dispatch(int i, Object... args) {
        // Only a remainder of 2824 reaches onTermsClick; any other remainder returns null without
        // calling the activity.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                {
                    View view = (View) args[0];
                    this.settingActivity.onTermsClick(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        dispatch(444353, v);
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
