/*
 * Sends a tapped view to onStatementToggle on the MyBcListActivity held since construction, by way
 * of a numbered invoke dispatcher.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;

// Click listener that forwards the view click to MyBcListActivity via invoke()
public final class MyBcListClickListener6 implements View.OnClickListener {
    public final MyBcListActivity activity;

    public MyBcListClickListener6(MyBcListActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public final void onClick(View view) {
        invoke(479080, view);
    }

    public Object invoke(int op, Object... args) {
        // Only op modulo a divisor mixed with RandomSource2.nextInt() equal to 2824 calls the
        // activity; every other remainder returns null without acting.
        switch (op % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                android.view.View v = (android.view.View) args[0];
                activity.onStatementToggle(v);
                return null;
            }
            default:
                return null;
        }
    }
}
