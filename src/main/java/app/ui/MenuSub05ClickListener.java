/*
 * Routes clicks on a menu view to MenuSub05Fragment. onClick sends the view through dispatch, and
 * the matching case calls clickMenu5_01, which takes no argument.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub05Fragment;

public final class MenuSub05ClickListener implements View.OnClickListener {
    public final MenuSub05Fragment fragment;

    public MenuSub05ClickListener(MenuSub05Fragment fragment) {
        this.fragment = fragment;
    }

    // Calls are routed by id; the divisor is resolved at runtime.
    private Object dispatch(int i, Object... args) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                {
                    // The clicked view is cast from the arguments but is not passed on to the
                    // fragment call below.
                    View view = (View) args[0];
                    fragment.clickMenu5_01();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override public void onClick(View v) {
        dispatch(57395, v);
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
