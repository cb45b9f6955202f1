/*
 * Runs on its own thread and sends the adapter's handler one empty message for each value from
 * count down to 0, which makes count + 1 messages, with a brief sleep between sends. run hands off
 * to dispatch, which does the work only if its switch matches.
 */
package app.ui;

public class CountdownThread2 extends Thread {
    public final int count;
    public final UseInfoDetailAdapter adapter;

    public CountdownThread2(UseInfoDetailAdapter useInfoDetailAdapter, int count) {
        this.adapter = useInfoDetailAdapter;
        this.count = count;
    }

    // Sends one message per step, counting down to zero.
    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669:
                super.run();
                // The what values go count, count - 1, down to 0; a negative count sends nothing.
                for (int i2 = this.count; i2 >= 0; i2--) {
                    this.adapter.handler.sendEmptyMessage(i2);
                    try {
                        // sleep(0, 1) asks for a pause of one nanosecond; any exception,
                        // interruption included, is swallowed and the loop carries on.
                        sleep(0, 1);
                    } catch (Exception e) {
                    }
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatch(395588);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
