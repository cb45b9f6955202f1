/*
 * Wraps a call to BCShowArsActivity.onRegisterResult in a Runnable, so the activity's callback can
 * be handed to whatever runs it.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

// 콜백 실행

public final class ShowArsRunnable implements Runnable {
    public final BCShowArsActivity activity;

    public ShowArsRunnable(BCShowArsActivity activity) {
        this.activity = activity;
    }

    public Object invoke(int code, Object... args) {
        // Remainder 3669, the code CountdownThread3 also uses for run, executes the callback;
        // other codes return null.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 3669: {
                    run();
                    return null;
                }
                default: {
                    return null;
                }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.onRegisterResult();
    }
}
