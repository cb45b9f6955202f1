/*
 * Runs on its own thread and posts a countdown to UseInfoAdapter2's handler, sending empty
 * messages whose what values go from count down to zero.
 */
package app.ui;

import android.os.Handler;

// 남은 횟수를 내림차순으로 핸들러에 보낸다

public class CountdownThread3 extends Thread {
    public final UseInfoAdapter2 target;
    public final int count;

    public CountdownThread3(UseInfoAdapter2 target, int count) {
        this.target = target;
        this.count = count;
    }

    public Object invoke(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 3669: {
                    run();
                    return null;
                }
                default: {
                    return null;
                }
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        // Sends count + 1 messages in total: count 3 sends 3, 2, 1, 0, and a negative count sends
        // none.
        for (int count = this.count; count >= 0; count--) {
            Handler handler = this.target.handler;
            handler.sendEmptyMessage(count);
            try {
                // Pauses zero milliseconds plus one nanosecond between messages; any exception,
                // interrupts included, is swallowed and the loop goes on.
                sleep(0, 1);
            } catch (Exception e) {
            }
        }
    }
}
