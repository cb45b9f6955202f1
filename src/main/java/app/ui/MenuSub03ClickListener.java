/*
 * Click handler that holds a MenuSub03Fragment. Its dispatch case labeled onClick calls the
 * fragment's onCardServiceClick7 with the clicked view.
 */
package app.ui;

import android.view.View;

public final class MenuSub03ClickListener implements View.OnClickListener {
    public final MenuSub03Fragment fragment;

    public MenuSub03ClickListener(MenuSub03Fragment fragment) {
        this.fragment = fragment;
    }
    private Object dispatch(int id,Object... args) {
        // The branch depends on id modulo a constant XORed with RandomSource2.nextInt(); unmatched
        // remainders return null.
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 0xb08: /* onClick */ {
                android.view.View v = (android.view.View)args[0];
                            fragment.onCardServiceClick7(v);
            }
            break;
        }
        return null;
    }
    @Override
    public final void onClick(final View v) {
        dispatch(489002,v);
    }

    public Object invoke(int id,Object... args){
        return dispatch(id,args);
    }
}
