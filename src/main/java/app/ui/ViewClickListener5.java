package app.ui;

import android.view.View;

public final class ViewClickListener5 implements View.OnClickListener {
    public final CardMainFragment fragment;

    public ViewClickListener5(CardMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only a selector whose remainder is 2824 reaches the fragment; any other remainder does
     * nothing.
     */
    private Object dispatchClick(int selector, Object... args) {
        // A divisor of zero would throw ArithmeticException here.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                this.fragment.onServiceClick8((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        // The click acts only if 57395 modulo the key equals 2824.
        dispatchClick(57395, view);
    }

    /**
     * Gives outside callers the same selector dispatch as a click.
     */
    public Object invoke(int selector, Object... args) {
        return dispatchClick(selector, args);
    }
}
