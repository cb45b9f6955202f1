/*
 * Forwards a click on its view to the menu activity's onBannerClick. The click goes through
 * handle, which reduces the fixed action code by a DispatchKey-derived divisor and acts only on
 * case 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyBcMenuClickListener4 implements View.OnClickListener {
    public final MyBcMenuActivity activity;

    public MyBcMenuClickListener4(MyBcMenuActivity activity) {
        this.activity = activity;
    }

    private Object handle(int action, Object... args) {
        switch (action % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                this.activity.onBannerClick(v);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View v) {
        // onClick relies on 102044 reducing to 2824; any other result drops the click and returns
        // null.
        handle(102044, v);
    }

    public Object dispatch(int action, Object... args) {
        return handle(action, args);
    }
}
