/*
 * Forwards a view click to the held fragment's onMenuClick8 through a coded switch, which acts
 * only when the code's remainder against a runtime key is 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub01Fragment;

public final class MenuSub01ClickListener implements View.OnClickListener {
    public final MenuSub01Fragment fragment;
    public MenuSub01ClickListener(MenuSub01Fragment fragment) {
        this.fragment = fragment;
    }

    private Object handle(int code, Object... args) {
        switch (code % (0x5a775ccf ^ SwitchKey.get())) {
            case 2824:
                {
                    View view = (View) args[0];
                    fragment.onMenuClick8(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        handle(107005, view);
    }

    /**
     * Gives outside callers the same switch as onClick, and codes whose remainder is not 2824
     * return null without effect.
     */
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
