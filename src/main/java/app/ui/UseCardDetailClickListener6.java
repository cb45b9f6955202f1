package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

/**
 * The SmartARS connect button of the per-card detail: calls the ARS centre in business hours.
 */
public final class UseCardDetailClickListener6 implements View.OnClickListener {
    public final BCUseCardDetailActivity activity;

    public UseCardDetailClickListener6(BCUseCardDetailActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int selector, Object... args) {
        // Only remainder 2824 reaches onCallClick, with args[0] as the view. Any other remainder
        // does nothing and returns null.
        switch (selector % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2824:
                activity.onCallClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        // 300484 must leave remainder 2824 for the call to run.
        dispatch(300484, view);
    }

    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
