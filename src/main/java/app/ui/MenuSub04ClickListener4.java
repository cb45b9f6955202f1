/*
 * Click listener that calls clickMenu4_12 on MenuSub04Fragment. onClick and invoke go through
 * dispatch2. There only the case matching the remainder of the code, by a divisor from
 * RandomSource2.nextInt(), runs the call, and any other code returns null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub04Fragment;

public final class MenuSub04ClickListener4 implements View.OnClickListener {
    public final MenuSub04Fragment f$0;

    public MenuSub04ClickListener4(MenuSub04Fragment fragment) {
        this.f$0 = fragment;
    }

    private Object dispatch2(int d, Object... args) {
        switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                this.f$0.clickMenu4_12();
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dispatch2(141732, view);
    }

    public Object invoke(int d, Object... args) {
        return dispatch2(d, args);
    }
}
