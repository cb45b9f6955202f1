/*
 * Runs the expand animation for a detail panel. From a worker thread it posts steps 1 to steps−1
 * as empty messages to the adapter's handler, pausing briefly between them, and then clears the
 * adapter's requestInProgress flag so the next toggle is accepted.
 */
package app.ui;

public class ProgressThread extends Thread {
    public final UseInfoAdapter2 adapter;
    public final int steps;

    public ProgressThread(UseInfoAdapter2 adapter, int steps) {
        this.adapter = adapter;
        this.steps = steps;
    }

    private Object dispatch(int op, Object... args) {
        switch (op % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669: {
                super.run();
                int i = 1;
                // With steps of 1 or less no message is posted, but the flag is still cleared.
                while (i < steps) {
                    adapter.handler.sendEmptyMessage(i);
                    try {
                        // A one-nanosecond sleep mainly yields the thread between messages; any
                        // interruption is ignored and the loop continues.
                        Thread.sleep(0L, 1);
                    } catch (Exception e) {
                    }
                    i++;
                }
                adapter.requestInProgress = false;
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatch(182265);
    }

    public Object invoke(int op, Object... args) {
        return dispatch(op, args);
    }
}
