/*
 * Forwards a click on a view to the fragment's onServiceClick4 handler. onClick and invoke both
 * call dispatchClick, which reaches the fragment only when the selector modulo 0x5a775ccf XOR
 * BuildInfo2.time() equals 2824. It returns null in every case.
 */
package app.ui;

import android.view.View;

public final class ViewClickListener7 implements View.OnClickListener {
    public final CardMainFragment fragment;
    public ViewClickListener7(CardMainFragment fragment) { this.fragment = fragment; }

    private Object dispatchClick(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BuildInfo2.time())) {
            case 2824:
                View view = (View) args[0];
                this.fragment.onServiceClick4(view);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(389782, view);
    }

    public Object invoke(int __selector, Object... __args) {
        return dispatchClick(__selector, __args);
    }
}
