/*
 * Calls the fragment's clickMenu5_02 on each click; the clicked view is not used.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub05Fragment;

public final class MenuSub05ClickListener3 implements View.OnClickListener {

    public final MenuSub05Fragment fragment;

    public MenuSub05ClickListener3(MenuSub05Fragment menuSub05Fragment) {
        this.fragment = menuSub05Fragment;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2824:
                // The view is unpacked but not used; the action depends only on the fragment.
                View view = (View) args[0];
                fragment.clickMenu5_02();
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(166537, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
