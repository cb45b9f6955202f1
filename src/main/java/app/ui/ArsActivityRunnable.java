/*
 * Runnable that asks a BCShowArsActivity to retry its page. run passes a fixed id to dispatchRun,
 * which calls onPageRetry only when the id's remainder by a RandomSource2-derived value is 3669
 * and otherwise does nothing.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

public final class ArsActivityRunnable implements Runnable {
    public final BCShowArsActivity activity;

    public ArsActivityRunnable(final BCShowArsActivity bcShowArsActivity) {
        activity = bcShowArsActivity;
    }

    private Object dispatchRun(int methodId, Object... args) {
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
          case 3669:
            activity.onPageRetry();
            return null;
        }
        return null;
    }

    @Override
    public final void run() {
        dispatchRun(53279);
    }

    public Object invoke(int methodId, Object... args) {
        return dispatchRun(methodId, args);
    }
}
