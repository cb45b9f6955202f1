package app.ui;

import android.view.View;

/**
 * Forwards clicks to MenuSub03Fragment.onCardServiceClick6.
 */
public final class MenuSub03ClickListener7 implements View.OnClickListener {
    public final MenuSub03Fragment fragment;

    public MenuSub03ClickListener7(MenuSub03Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onCardServiceClick6(view);
    }
}
