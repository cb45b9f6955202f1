/*
 * Turns a click on a view into a call to the fragment's clickMenu5_05; the clicked view itself is
 * not passed on.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub05Fragment;

public final class MenuClickListener2 implements View.OnClickListener {
    public final MenuSub05Fragment fragment;
    public MenuClickListener2(MenuSub05Fragment f) { this.fragment = f; }
    private Object route(int fc, Object... p) {
        // A code whose remainder is not 2824 does nothing and returns null.
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 2824: {
                View v = (View) p[0];
                fragment.clickMenu5_05();
                return null;
            }
            default:
                return null;
        }
    }
    @Override public final void onClick(View v) { route(389782, v); }
    public Object dispatch(int fc, Object... p) {
        return route(fc, p);
    }
}
