/*
 * Routes view clicks to the held activity's clickFour through handle, which acts only when op
 * modulo a value derived from BitStateHolder.nextStateWord() equals 2824. dispatch exposes the
 * same path for any op code.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCCenterActivity;

public final class CenterClickListener7 implements View.OnClickListener {

    public final BCCenterActivity activity;

    public CenterClickListener7(BCCenterActivity activity) {
        this.activity = activity;
    }

    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ BitStateHolder.nextStateWord())) {
            case 2824:
                {
                    // args[0] must be a View, or the cast throws ClassCastException.
                    View view = (View) args[0];
                    activity.clickFour(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        handle(449314, view);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
