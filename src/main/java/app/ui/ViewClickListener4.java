/*
 * Forwards a click to the terms-of-use dialog's onTermsClick, passing along the clicked view.
 */
package app.ui;

import android.view.View;

/** Routes clicks to the dialog's handler. */
public final class ViewClickListener4 implements View.OnClickListener {
    public final TermsOfUseDialog owner;
    public ViewClickListener4(TermsOfUseDialog owner) { this.owner = owner; }
    private Object route(int fc, Object... p) {
        // Only remainder 2824 calls the handler; any other code falls through to null.
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 2824: {
                View v = (View) p[0];
                owner.onTermsClick(v);
                return null;
            }
            default:
                return null;
        }
    }
    @Override public final void onClick(View v) { route(340172, v); }
    public Object dispatch(int fc, Object... p) {
        return route(fc, p);
    }
}
