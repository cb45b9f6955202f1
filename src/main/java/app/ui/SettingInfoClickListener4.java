/*
 * Routes view clicks to the held settings activity's onClickHandlerOne through handle, which acts
 * only when op modulo a value derived from BitStateHolder.nextStateWord() equals 2824. dispatch
 * lets callers supply their own op code and arguments.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoActivity;

public final class SettingInfoClickListener4 implements View.OnClickListener {
    public final BCMainSettingInfoActivity activity;

    public SettingInfoClickListener4(BCMainSettingInfoActivity activity){
        this.activity = activity;
    }

    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ BitStateHolder.nextStateWord())) {
            case 2824:
                {
                    // args[0] must be a View, or the cast throws ClassCastException.
                    View view = (View) args[0];
                    activity.onClickHandlerOne(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view){
        handle(176459, view);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
