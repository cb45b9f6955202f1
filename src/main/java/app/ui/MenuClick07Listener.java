package app.ui;

import android.view.View;

/**
 * Forwards clicks to MenuSub03Fragment.onCardServiceClick5.
 */
public final class MenuClick07Listener implements View.OnClickListener {
    public final MenuSub03Fragment fragment;

    public MenuClick07Listener(MenuSub03Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onCardServiceClick5(view);
    }
}
