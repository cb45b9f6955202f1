/*
 * Passes clicks to MenuSub03Fragment.onCardServiceClick9 together with the clicked view, and lets
 * invoke trigger the same handler.
 */
package app.ui;

import android.view.View;

public final class MenuSubClickListener implements View.OnClickListener {
    public final MenuSub03Fragment fragment;

    public MenuSubClickListener(MenuSub03Fragment fragment) {
        this.fragment = fragment;
    }

    public Object invoke(int code, Object... args) {
        // Only remainder 2824 dispatches to onClick; in Java a negative code gives a negative
        // remainder and so never matches.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2824: {
                    onClick((View) args[0]);
                    return null;
                }
                default: {
                    return null;
                }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onCardServiceClick9(view);
    }
}
