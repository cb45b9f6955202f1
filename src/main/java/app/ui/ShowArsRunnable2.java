/*
 * A Runnable that, whenever it is run, calls onUnregisterResult on the BCShowArsActivity it was
 * given at construction.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

public final class ShowArsRunnable2 implements Runnable {
    public final BCShowArsActivity this$0;

    public ShowArsRunnable2(BCShowArsActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final void run() {
        this.this$0.onUnregisterResult();
    }
}
