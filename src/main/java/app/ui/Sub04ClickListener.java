/*
 * Sends every click on the view it is attached to on to MenuSub04Fragment.clickMenu4_04, through
 * dispatch with a fixed key that acts only when its remainder is 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub04Fragment;

public final class Sub04ClickListener implements View.OnClickListener {
    public final MenuSub04Fragment fragment;

    public Sub04ClickListener(MenuSub04Fragment f) {
        fragment = f;
    }

    // Runs the action selected by the key
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ KeySource.current())) {
            case 2824:
                {
                    View view = (View) args[0];
                    // The view is read from the arguments but not used, so the same menu action
                    // runs whatever view was clicked.
                    fragment.clickMenu4_04();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(285601, view);
    }

    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
