/*
 * Once the activity has been laid out, slides one view sideways by the measured width of another,
 * and does this a single time per registration.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;

public class MainWebLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BCMainWebViewActivity activity;

    public MainWebLayoutListener(BCMainWebViewActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int _opcode, Object... _args) {
        switch (_opcode % (0x5a775ccf ^ DispatchKey.get())) {
            case 2947:
                // Removing the listener first makes the animation run on the first layout callback
                // only, not on every later layout change.
                this.activity.connectImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The width is read here because a view reports zero width until it is laid out; a
                // 120-pixel image moves the zone to translationX 120.
                this.activity.smartArsZone.animate()
                        .translationX(this.activity.connectImage.getWidth());
                return null;
        }
        return null;
    }

    @Override
    public void onGlobalLayout() {
        dispatch(0x3245);
    }

    public Object call(int _opcode, Object... _args) {
        return dispatch(_opcode, _args);
    }
}
