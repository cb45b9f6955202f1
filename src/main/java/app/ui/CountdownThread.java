/*
 * Counts down on a background thread, posting one empty message per value to the adapter's handler
 * and then clearing its detailLoaded flag; run acts only via dispatch's 3669 branch.
 */
package app.ui;

public class CountdownThread
        extends Thread {

    public final TransDetailAdapter adapter;
    public final int startValue;

    public CountdownThread(TransDetailAdapter adapter, int startValue) {
        super();
        this.adapter = adapter;
        this.startValue = startValue;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669: {
                super.run();
                // Inclusive: startValue 3 posts what values 3, 2, 1, 0; a negative start posts
                // none but still clears the flag.
                for (int i = startValue; i >= 0; i--) {
                    adapter.handler.sendEmptyMessage(i);
                    try {
                        // Pauses one nanosecond per step; an interrupt is swallowed and counting
                        // continues.
                        sleep(0L, 1);
                    } catch (Exception e) {
                    }
                }
                adapter.detailLoaded = false;
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatch(147538);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
