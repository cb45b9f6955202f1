/*
 * Forwards a view click to the held activity's clickEight through a coded switch, which acts only
 * when the code's remainder against a runtime key is 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCCenterActivity;

public final class BCCenterClickListener implements View.OnClickListener {
    public final BCCenterActivity activity;
    public BCCenterClickListener(BCCenterActivity activity) {
        this.activity = activity;
    }

    private Object handle(int code, Object... args) {
        // The divisor comes from SwitchKey at run time, so which case a fixed code like 72278
        // lands on depends on that key; any remainder other than 2824 does nothing.
        switch (code % (0x5a775ccf ^ SwitchKey.get())) {
            case 2824:
                {
                    View view = (View) args[0];
                    activity.clickEight(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        handle(72278, view);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
