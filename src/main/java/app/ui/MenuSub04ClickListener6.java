/*
 * Calls the fragment's clickMenu4_05 action on every click, ignoring which view was clicked, so
 * one instance can serve several views.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub04Fragment;

public final class MenuSub04ClickListener6 implements View.OnClickListener {

    public final MenuSub04Fragment fragment;

    public MenuSub04ClickListener6(MenuSub04Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.clickMenu4_05();
    }
}
