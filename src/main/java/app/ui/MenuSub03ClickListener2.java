/*
 * Forwards a view click to the owning MenuSub03Fragment: onClick passes the view to dispatch with
 * a selector code, and the matching case calls onCardServiceClick11 with that view.
 */
package app.ui;

import android.view.View;

public final class MenuSub03ClickListener2 implements View.OnClickListener {
    public final MenuSub03Fragment owner;

    // Routes a call to its body by the selector code.
    private Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                this.owner.onCardServiceClick11(view);
                return null;
            default:
                return null;
        }
    }

    public MenuSub03ClickListener2(MenuSub03Fragment menuSub03Fragment) {
        this.owner = menuSub03Fragment;
    }

    @Override
    public final void onClick(View view) {
        dispatch(330250, view);
    }

    /**
     * Lets callers run dispatch directly with their own selector code and arguments.
     */
    public Object invoke(int selectorCode, Object... args) {
        return dispatch(selectorCode, args);
    }
}
