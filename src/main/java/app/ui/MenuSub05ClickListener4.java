/*
 * Forwards a view click to the fragment's clickMenu5_06 handler. onClick passes a fixed id to
 * dispatchClick, which runs the handler only when the id modulo a DispatchKey-derived divisor is
 * 2824. The view argument is cast but not used.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub05Fragment;

public final class MenuSub05ClickListener4 implements View.OnClickListener {
    public final MenuSub05Fragment fragment;

    public MenuSub05ClickListener4(MenuSub05Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) { dispatchClick(484041, v); }

    private Object dispatchClick(int method, Object... args) {
        switch (method % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                fragment.clickMenu5_06();
                return null;
            }
            default: return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return dispatchClick(method, args);
    }
}
