package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub01Fragment;

/**
 * Forwards clicks to MenuSub01Fragment.onMenuClick3 with the clicked view.
 */
public final class MenuSub01ClickListener5 implements View.OnClickListener {
    public final MenuSub01Fragment fragment;

    public MenuSub01ClickListener5(MenuSub01Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onMenuClick3(view);
    }
}
