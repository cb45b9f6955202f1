/*
 * Click listener bound to a MenuSub01Fragment that, in its handling case, forwards the clicked
 * view to the fragment's onMenuClick7. onClick sends a fixed selector to dispatch, which takes it
 * modulo a runtime value to pick the case; any other result does nothing and returns null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub01Fragment;

public final class MenuSub01Item07ClickListener implements View.OnClickListener {

    public final MenuSub01Fragment fragment;

    private Object dispatch(int selector, Object... args) {
        switch (selector % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2824:
                android.view.View view = (android.view.View) args[0];
                fragment.onMenuClick7(view);
                return null;
            default:
                return null;
        }
    }

    public MenuSub01Item07ClickListener(MenuSub01Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        dispatch(449314, view);
    }

    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
