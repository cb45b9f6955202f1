/*
 * Click listener that forwards each click, through a keyed dispatch, to the close handler of the
 * recent-approval details activity, together with the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcRecentApprovalDetailsActivity;

public final class ApprovalDetailsClickListener implements View.OnClickListener {

    public final MyBcRecentApprovalDetailsActivity activity;

    public ApprovalDetailsClickListener(MyBcRecentApprovalDetailsActivity dialog)
    {
        this.activity = dialog;
    }

    // the key modulo the runtime mask selects the case
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 2824:
                {
                    View view = (View) args[0];
                    activity.onCloseClick(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View v) {
        dispatch(409626, v);
    }

    /**
     * Public entry into the same dispatch. A key whose remainder matches no case does nothing and
     * returns null.
     */
    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
