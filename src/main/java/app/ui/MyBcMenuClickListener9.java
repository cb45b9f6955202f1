/*
 * Routes view clicks to the held menu activity's onAlarmClick through handle, which acts only when
 * op modulo a value derived from BitStateHolder.nextStateWord() equals 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyBcMenuClickListener9 implements View.OnClickListener {
    public final MyBcMenuActivity activity;

    public MyBcMenuClickListener9(MyBcMenuActivity activity){
        this.activity = activity;
    }

    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ BitStateHolder.nextStateWord())) {
            case 2824:
                {
                    View view = (View) args[0];
                    activity.onAlarmClick(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view){
        // The fixed op code 27629 selects the case only if its remainder under the current modulus
        // is 2824; otherwise the click is ignored.
        handle(27629, view);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
