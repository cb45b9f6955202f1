/*
 * Click listener that forwards each click, with the clicked view, to the owning CardMainFragment's
 * onServiceClick9. onClick and dispatch share handle, which picks its branch from the code's
 * remainder against a Native.me()-mixed divisor; codes that match no case do nothing.
 */
package app.ui;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    public final CardMainFragment owner;

    public ForwardingClickListener(CardMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        handle(270718, view);
    }

    private Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 2824:
                View view = (View) arguments[0];
                owner.onServiceClick9(view);
                return null;

            default:
                return null;
        }
    }


    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }
}
