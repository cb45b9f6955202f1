/*
 * Forwards a view click to the activity's onCloseClick handler. Both onClick and dispatch go
 * through handle, which acts only when the token's remainder equals 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public final class UseInfoClickListener3 implements View.OnClickListener {
    public final IxdeDorUseInfoActivity activity;
    public UseInfoClickListener3(IxdeDorUseInfoActivity activity) { this.activity = activity; }
    private Object handle(int token, Object... args) {
        int dx1 = 0x5a775ccf;
        // The divisor mixes a constant with RandomSource2.nextInt(), so whether a click reaches
        // onCloseClick depends on that value.
        switch (token % (dx1 ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                activity.onCloseClick(view);
                break;
        }
        return null;
    }
    @Override public final void onClick(View v) { handle(116927, v); }
    public Object dispatch(int token, Object... args) { return handle(token, args); }
}
