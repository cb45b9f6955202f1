/*
 * Forwards clicks to BCPushActivity.onReceiptTabClick through a handle that reduces the action
 * code and switches on it; only codes reducing to case 2824 reach the activity.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;

public final class PushSettingClickListener2 implements View.OnClickListener {
    public final BCPushActivity activity;

    public PushSettingClickListener2(BCPushActivity activity) {
        this.activity = activity;
    }

    private Object handle(int action, Object... args) {
        switch (action % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                this.activity.onReceiptTabClick(v);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View v) {
        // 52434 must reduce to 2824 for the click to arrive; dispatch gives other callers the same
        // route.
        handle(52434, v);
    }

    public Object dispatch(int action, Object... args) {
        return handle(action, args);
    }
}
