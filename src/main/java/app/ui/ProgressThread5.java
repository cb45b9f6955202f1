/*
 * Runs off the main thread, posting step numbers to the adapter's handler and then clearing its
 * animating flag.
 */
package app.ui;

public class ProgressThread5 extends Thread {
    public final UseInfoAdapter adapter;
    public final int steps;

    public ProgressThread5(UseInfoAdapter adapter, int steps) {
        this.adapter = adapter;
        this.steps = steps;
    }

    private Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BaseKey.get())) {
            case 3669:
                super.run();

                // Sends 1 up to steps - 1, so steps = 4 posts 1, 2, 3; steps of 1 or less posts
                // nothing but still clears the flag.
                for (int i = 1; i < steps; i++) {
                    this.adapter.handler.sendEmptyMessage(i);
                    try {
                        // Pauses about one nanosecond between messages; an interruption is ignored
                        // and the loop keeps going.
                        sleep(0L, 1);
                    } catch (Exception e) {}
                }
                adapter.animating = false;
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatch(212031);
    }

    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
