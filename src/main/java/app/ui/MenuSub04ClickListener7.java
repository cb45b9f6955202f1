/*
 * Click handler that sends every click on its view to the fragment's clickMenu4_10, whichever view
 * was clicked.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub04Fragment;

/**
 * 메뉴 클릭 리스너
 */
public final class MenuSub04ClickListener7 implements View.OnClickListener {

    public final MenuSub04Fragment fragment;

    public MenuSub04ClickListener7(MenuSub04Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.clickMenu4_10();
    }
}
