/*
 * View click listener that forwards clicks to the held login activity's auto-login checkbox
 * handler. Both onClick and invoke go through dispatch, where only case 2824 acts.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;

public final class LoginClickListener implements android.view.View.OnClickListener  {
    public final BCSimpleLoginActivity activity;

    public LoginClickListener(BCSimpleLoginActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int invokeCase, Object... args) {
        Object res = null;
        // The divisor is recomputed from RandomSource2 on every call, so the remainder depends on
        // that source's state; other remainders do nothing.
        switch (invokeCase % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                android.view.View v = (android.view.View) args[0];

                activity.onAutoLoginCheckBoxClick(v);
                break;
            }

        }
        return res;
    }

    @Override
    public final void onClick(android.view.View v) {
        dispatch(290562, v);
    }

    public Object invoke(int invokeCase, Object... args) {
        return dispatch(invokeCase, args);
    }
}
