/*
 * Forwards a view click to onConfirmClick on the BCPushMessageActivity it holds, routing the call
 * through a numeric dispatch whose branch depends on a runtime value.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCPushMessageActivity;

public final class PushMessageClickListener implements View.OnClickListener {
    public final BCPushMessageActivity activity;

    public PushMessageClickListener(final BCPushMessageActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int selector, Object... args) {
        // A remainder of 2824 calls the confirm handler; any other remainder returns null and
        // nothing happens.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                activity.onConfirmClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(394743, view);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
