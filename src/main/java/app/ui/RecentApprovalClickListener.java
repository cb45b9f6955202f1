/*
 * Forwards a view click to the recent approval details activity's save handler. Both onClick and
 * invoke pass through dispatch, which reduces the command modulo a divisor derived from
 * DispatchKey.value() and calls the handler only on its one matching case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcRecentApprovalDetailsActivity;

public final class RecentApprovalClickListener implements View.OnClickListener {
    public final MyBcRecentApprovalDetailsActivity activity;
    public RecentApprovalClickListener(MyBcRecentApprovalDetailsActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int cmd, Object... args) {
        // Any other remainder returns null with no effect.
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View view = (View) args[0];
                activity.onSaveClick(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        // This fixed command must reduce to the handled case for the save handler to run.
        dispatch(131810, view);
    }

    public Object invoke(int cmd, Object... args) {
        return dispatch(cmd, args);
    }
}
