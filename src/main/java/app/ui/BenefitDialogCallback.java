/*
 * Click listener for a dialog owned by a BCMainMyTagActivity: in its handling case it dismisses
 * the dialog, clears the activity's dialog field and finishes the activity. onClick passes a fixed
 * selector to dispatch, which reduces it modulo a runtime value to choose the case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public class BenefitDialogCallback implements View.OnClickListener {
    public final BCMainMyTagActivity activity;

    private Object dispatch(int selector, Object... args) {
        switch (selector % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2824:
                View view = (View) args[0];
                activity.dialog.dismiss();
                activity.dialog = null;
                activity.finish();
                return null;
            default:
                return null;
        }
    }

    public BenefitDialogCallback(BCMainMyTagActivity myTagActivity) {
        activity = myTagActivity;
    }

    @Override
    public void onClick(View view) {
        dispatch(156615, view);
    }

    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
