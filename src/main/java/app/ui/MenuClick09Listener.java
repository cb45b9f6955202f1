/*
 * Forwards a click to MenuSub03Fragment.onCardServiceClick8 together with the clicked view.
 * onClick passes a fixed code to handle, and the forwarding runs only when that code modulo the
 * SwitchKey-derived divisor matches the case.
 */
package app.ui;

import android.view.View;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class MenuClick09Listener implements View.OnClickListener {
    public final MenuSub03Fragment fragment;

    @Override
    public final void onClick(View v) {
        handle(340172, v);
    }

    // Routes a call to its handler by the operation code.
    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchKey.get())) {
            case 2824: {
                View v = (View) args[0];
                fragment.onCardServiceClick8(v);
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Returns null in every case.
     */
    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
