/*
 * Forwards a click to the modal web activity's clickOne, passing along the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCModalWebActivity;

/** Routes clicks to {@link BCModalWebActivity#onCloseClick}. */
public final class ModalClickListener implements View.OnClickListener {
    public final BCModalWebActivity activity;
    public ModalClickListener(BCModalWebActivity a) { this.activity = a; }
    private Object route(int fc, Object... p) {
        // Case 2824 is chosen by fc modulo 0x5a775ccf XOR DispatchSeed.value(). dispatch exposes
        // the same switch, and codes with other remainders are ignored.
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 2824: {
                View v = (View) p[0];
                activity.clickOne(v);
                return null;
            }
            default:
                return null;
        }
    }
    @Override public final void onClick(View v) { route(315367, v); }
    public Object dispatch(int fc, Object... p) {
        return route(fc, p);
    }
}
