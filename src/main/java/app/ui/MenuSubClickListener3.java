package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub01Fragment;

/**
 * Forwards clicks to MenuSub01Fragment.onMenuClick4 with the clicked view.
 */
public final class MenuSubClickListener3 implements View.OnClickListener {
    public final MenuSub01Fragment fragment;

    public MenuSubClickListener3(MenuSub01Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onMenuClick4(view);
    }
}
