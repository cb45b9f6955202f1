package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

/**
 * Click listener bound to a BCUseCardDetailActivity that, in its handling case, passes the clicked
 * view to the activity's onCloseWithResultClick. onClick sends a fixed selector to dispatch, which
 * takes it modulo a runtime value to pick the case; any other result returns null.
 */
public final class UseCardDetailClickListener9 implements View.OnClickListener {
    public final BCUseCardDetailActivity activity;

    private Object dispatch(int selector, Object... args) {
        switch (selector % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2824:
                View view = (View) args[0];
                activity.onCloseWithResultClick(view);
                return null;
            default:
                return null;
        }
    }

    public UseCardDetailClickListener9(BCUseCardDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        dispatch(231030, view);
    }

    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
