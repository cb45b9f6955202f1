/*
 * Passes clicks on to BCMainSettingInfoDetailActivity.onSettingItemClick. onClick sends a fixed
 * code to handle, which reduces it modulo a divisor from SwitchKey and calls the activity only in
 * the matching case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class SettingInfoDetailClickListener3 implements View.OnClickListener {
    public final BCMainSettingInfoDetailActivity activity;

    @Override
    public final void onClick(View v) {
        handle(136771, v);
    }

    // Routes a call to its handler by the operation code.
    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchKey.get())) {
            case 2824: {
                View v = (View) args[0];
                // The view is passed unchanged, so the activity can tell from it which item was
                // clicked.
                activity.onSettingItemClick(v);
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
