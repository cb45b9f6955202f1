/*
 * Forwards clicks on a sub-menu view to the fragment's onCardServiceClick1, passing the clicked
 * view. Both onClick and invoke go through dispatchCall, and an id whose remainder matches no case
 * does nothing and returns null.
 */
package app.ui;

import android.view.View;

public final class SubMenuClickListener implements View.OnClickListener {
    public final MenuSub03Fragment fragment;

    public SubMenuClickListener(final MenuSub03Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        switch (id % (0x5a775ccf ^ SwitchKey.value())) {
            case 2824:
                {
                    View view = (View) args[0];
                    // The final field keeps the fragment reachable for as long as a view holds
                    // this listener.
                    fragment.onCardServiceClick1(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View v) {
        dispatchCall(97083, v);
    }

    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }
}
