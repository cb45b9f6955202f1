/*
 * Forwards a view click to the owning MenuSub03Fragment: onClick hands the view to dispatch with a
 * selector code, and the matching case calls onCardServiceClick4 with that view.
 */
package app.ui;

import android.view.View;

public final class MenuSub03FirstClickListener implements View.OnClickListener {
    public final MenuSub03Fragment owner;

    // Routes a call to its body by the selector code.
    private Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                this.owner.onCardServiceClick4(view);
                return null;
            default:
                return null;
        }
    }

    public MenuSub03FirstClickListener(MenuSub03Fragment menuSub03Fragment) {
        this.owner = menuSub03Fragment;
    }

    @Override
    public final void onClick(View view) {
        dispatch(469158, view);
    }

    /**
     * Exposes dispatch to callers that supply their own selector code and argument list.
     */
    public Object invoke(int selectorCode, Object... args) {
        return dispatch(selectorCode, args);
    }
}
