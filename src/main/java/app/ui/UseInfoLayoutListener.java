/*
 * After each global layout pass, slides the activity's zone layout right by the connect button's
 * measured width. This runs through dispatchLayout, which acts only when the selector modulo
 * 0x5a775ccf XOR BuildInfo2.time() equals 2947.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCMainUseInfoStateActivity;

public class UseInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BCMainUseInfoStateActivity activity;

    public UseInfoLayoutListener(BCMainUseInfoStateActivity activity){
        this.activity = activity;
    }

    private Object dispatchLayout(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BuildInfo2.time())) {
            case 2947:
                // translationX sets an absolute target, so repeated layout passes animate to the
                // same offset rather than adding to it.
                this.activity.zoneLayout.animate().translationX(activity.connectButton.getWidth());
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onGlobalLayout() {
        dispatchLayout(384944);
    }

    public Object invoke(int __selector, Object... __args) {
        return dispatchLayout(__selector, __args);
    }
}
