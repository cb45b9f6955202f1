/*
 * Routes view clicks to the held activity's onCloseClick through handle. Both onClick and dispatch
 * call handle, which acts only when op modulo a value derived from BitStateHolder.nextStateWord()
 * equals 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;

public final class AchvInqClickListener3 implements View.OnClickListener {
    public final IxdeDorAchvInqActivity activity;

    public AchvInqClickListener3(IxdeDorAchvInqActivity activity) {
        this.activity = activity;
    }

    private Object handle(int op, Object... args) {
        // Any other remainder returns null and does nothing.
        switch (op % (0x5a775ccf ^ BitStateHolder.nextStateWord())) {
            case 2824:
                {
                    View view = (View) args[0];
                    activity.onCloseClick(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        handle(364977, view);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
