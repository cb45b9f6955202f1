/*
 * A Runnable that calls the activity's onSplashFinished when run. It carries no arguments and
 * holds the activity reference until it is dropped.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

public final class IntroRunnable2 implements Runnable {

    public final BCIntroActivity activity;

    public IntroRunnable2(final BCIntroActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // No args are passed, since the chosen case uses only the stored activity.
        dispatch(102889);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 3669:
                activity.onSplashFinished();
                return null;
            default:
                return null;
        }
    }
}
