/*
 * Sends every click on the view it is attached to on to MyBcMenuActivity.onNotifyClick, and does
 * so only when the fixed key's remainder against the KeySource-derived divisor is 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyBcMenuClickListener5 implements View.OnClickListener {
    public final MyBcMenuActivity activity;

    public MyBcMenuClickListener5(MyBcMenuActivity myBcMenuActivity) {
        activity = myBcMenuActivity;
    }

    // Runs the action selected by the key
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ KeySource.current())) {
            case 2824:
                {
                    View view = (View) args[0];
                    // The clicked view is passed through unchanged.
                    activity.onNotifyClick(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(151654, view);
    }

    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
