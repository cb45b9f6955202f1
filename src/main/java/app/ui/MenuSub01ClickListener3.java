/*
 * Click listener that forwards each click, through a keyed dispatch, to the MenuSub01 fragment's
 * onMenuClick0 handler together with the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub01Fragment;

public final class MenuSub01ClickListener3 implements View.OnClickListener {
    public final MenuSub01Fragment fragment;

    public MenuSub01ClickListener3(MenuSub01Fragment menuSubFragment) {
        this.fragment = menuSubFragment;
    }

    // the key modulo the runtime mask selects the case
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 2824:
                {
                    View view = (View) args[0];
                    fragment.onMenuClick0(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View inputView) {
        dispatch(330250, inputView);
    }

    /**
     * Public entry into the same dispatch. A key whose remainder matches no case does nothing and
     * returns null.
     */
    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
