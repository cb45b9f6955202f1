/*
 * Forwards a click to MenuSub04Fragment.clickMenu4_02 through dispatch, which picks its branch
 * after reducing the selector by a BaseKey-derived divisor; the clicked view is read but not
 * passed on.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub04Fragment;

public final class MenuClickListener6 implements View.OnClickListener {
    public final MenuSub04Fragment fragment;

    public MenuClickListener6(MenuSub04Fragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BaseKey.get())) {
            case 2824:
                {
                    View view = (View) args[0];
                    this.fragment.clickMenu4_02();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(464197, view);
    }

    /**
     * Exposes dispatch so other code can trigger the same branch by selector.
     */
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }


}
