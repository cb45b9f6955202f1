/*
 * Click listener that passes the clicked view to BCMainWebViewSecureActivity.onRightClick, going
 * through invoke with a fixed code.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;

public final class TopRightClickListener implements View.OnClickListener {
    public final BCMainWebViewSecureActivity activity;

    public TopRightClickListener(BCMainWebViewSecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        invoke(151654, v);
    }

    public Object dispatch(int code, Object... args) {
        return invoke(code, args);
    }

    // Runs the handler selected by the call code.
    private Object invoke(int code, Object... args) {
        // Only remainder 2824 reaches the activity; other codes return null.
        switch (code % (0x5a775ccf ^ BiomeDecoratorGroup.nextInt())) {
            case 2824:
                this.activity.onRightClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }
}
