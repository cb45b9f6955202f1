/*
 * Runnable that scrolls the cert delete activity's scroll view back to its top when its code,
 * taken modulo a value computed at call time, equals 3669.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertDeleteActivity;

public class ScrollTask implements Runnable {
    public final BCCertDeleteActivity activity;

    public ScrollTask(BCCertDeleteActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        dispatch(48318);
    }

    // The action is chosen by the code modulo a runtime-derived value.
    private final Object dispatch(int i, Object... args) {
        int intSeed = 0x5a775ccf ^ RandomSource2.nextInt();
        switch (i % intSeed) {
            case 3669:
                // 33 equals View.FOCUS_UP, which makes fullScroll move to the top of the content.
                this.activity.scrollView.fullScroll(33);
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
