/*
 * Forwards a view click to the activity's onLeftClick handler through dispatch. dispatch runs the
 * handler only when the fixed opcode 57395, taken modulo a mask from RandomSource2.nextInt(),
 * leaves remainder 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;

/**
 * Click listener that calls BCMainWebViewActivity.onWebViewClick(View).
 */
public final class MainWebViewClickListener implements View.OnClickListener {
    /**
     * Activity that receives the clicked view.
     */
    public final BCMainWebViewActivity activity;

    public MainWebViewClickListener(BCMainWebViewActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int sel, Object... args) {
        int key = (0x5a775ccf ^ RandomSource2.nextInt());
        switch (sel % key) {
            case 2824:
                activity.onLeftClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Call the actual function
        dispatch(57395, view);
    }

    public Object invoke(int sel, Object... args) {
        return dispatch(sel, args);
    }
}
