/*
 * Forwards clicks to the card detail activity's onDetailClick through handle; only action codes
 * reducing to case 2824 reach it, and all others return null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

public final class UseCardDetailClickListener2 implements View.OnClickListener {
    public final BCUseCardDetailActivity activity;

    public UseCardDetailClickListener2(BCUseCardDetailActivity activity) {
        this.activity = activity;
    }

    private Object handle(int action, Object... args) {
        switch (action % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                this.activity.onDetailClick(v);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View v) {
        // The fixed code 250874 must reduce to 2824, the case the other click listeners also use,
        // or clicks are ignored.
        handle(250874, v);
    }

    public Object dispatch(int action, Object... args) {
        return handle(action, args);
    }
}
