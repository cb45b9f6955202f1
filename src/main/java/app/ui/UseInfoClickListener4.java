/*
 * Closes the held activity on click. handle is reached from onClick or dispatch and, when op
 * modulo a value derived from BitStateHolder.nextStateWord() equals 2824, it dismisses the
 * activity's dialog, clears the reference and finishes the activity.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class UseInfoClickListener4 implements View.OnClickListener {
    public final IxdeDorUseInfoActivity activity;

    public UseInfoClickListener4(IxdeDorUseInfoActivity activity){
        this.activity = activity;
    }

    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ BitStateHolder.nextStateWord())) {
            case 2824:
                {
                    View view = (View) args[0];
                    // The dialog must be non-null here; a second matching call after it is cleared
                    // would throw NullPointerException.
                    activity.dialog.dismiss();
                    activity.dialog = null;
                    activity.finish();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        handle(37551, v);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
