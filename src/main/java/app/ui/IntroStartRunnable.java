/*
 * Runnable that calls BCIntroActivity.restartIntro with the stored activity when run; run forwards
 * a fixed code to invoke, and other remainders do nothing.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

public class IntroStartRunnable implements Runnable {
    /**
     * Activity handed to restartIntro on each run.
     */
    public final BCIntroActivity activity;

    public IntroStartRunnable(BCIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        invoke(460081, new Object[0]);
    }

    public Object dispatch(int i, Object... argArray) {
        return invoke(i, argArray);
    }

    // Runs the handler selected by the call code.
    private Object invoke(int i, Object... argArray) {
        switch (i % (0x5a775ccf ^ BiomeDecoratorGroup.nextInt())) {
            case 3669:
                BCIntroActivity.restartIntro(this.activity);
                return null;
            default:
                return null;
        }
    }
}
