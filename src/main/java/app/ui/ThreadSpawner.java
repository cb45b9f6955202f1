/*
 * Loops with no exit, starting a new LoopWorker with this thread every millisecond.
 */
package app.ui;

import android.os.SystemClock;

public class ThreadSpawner extends Thread {
    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        while (true) {
            SystemClock.sleep(1L);
            new LoopWorker(this).start();
        }
    }
}
