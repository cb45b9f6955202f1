/*
 * Forwards a view click to the owning BCModalWebActivity: onClick hands the view to dispatch with
 * a selector code, and the matching case calls clickTwo on the activity.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCModalWebActivity;

public final class WebActivityClickListener implements View.OnClickListener {
    public final BCModalWebActivity activity;

    // Routes a call to its body by the selector code.
    private Object dispatch(int selector, Object... args) {
        // A selector whose remainder matches no case is ignored and returns null.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                this.activity.clickTwo(view);
                return null;
            default:
                return null;
        }
    }

    public WebActivityClickListener(BCModalWebActivity bCModalWebActivity) {
        this.activity = bCModalWebActivity;
    }

    @Override
    public final void onClick(View view) {
        dispatch(389782, view);
    }

    public Object invoke(int selectorCode, Object... args) {
        return dispatch(selectorCode, args);
    }
}
