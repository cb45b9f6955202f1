/*
 * Forwards a click to CardMainFragment.onCardLoanClick with the clicked view, via the
 * opcode-switched dispatch that invoke also exposes.
 */
package app.ui;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final CardMainFragment fragment;

    public ViewClickListener(CardMainFragment cardMainFragment) {
        this.fragment = cardMainFragment;
    }

    private Object dispatch(int code, Object... args) {
        // Remainders other than 2824 do nothing and return null.
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View view = (View) args[0];
                this.fragment.onCardLoanClick(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(459236, view);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
