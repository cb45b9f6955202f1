/*
 * View click listener that runs the held fragment's clickMenu4_07 when dispatch resolves to case
 * 2824. The clicked view is cast but never passed on.
 */
package app.ui;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub04Fragment;

public final class MenuSub04ClickListener implements android.view.View.OnClickListener {
    public final MenuSub04Fragment menuSub04Fragment;

    public MenuSub04ClickListener(MenuSub04Fragment menuSub04Fragment) {
        this.menuSub04Fragment = menuSub04Fragment;
    }

    private Object dispatch(int invokeCase, Object... args) {
        Object res = null;
        // The case is the code modulo a RandomSource2-derived divisor; a non-matching remainder
        // returns null without calling the fragment.
        switch (invokeCase % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                android.view.View v = (android.view.View) args[0];

                menuSub04Fragment.clickMenu4_07();
                break;
            }

        }
        return res;
    }

    @Override
    public final void onClick(android.view.View v) {
        dispatch(404665, v);
    }

    public Object invoke(int invokeCase, Object... args) {
        return dispatch(invokeCase, args);
    }
}
