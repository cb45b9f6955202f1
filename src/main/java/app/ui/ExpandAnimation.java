/*
 * Runs on its own thread, posting numbered empty messages to the adapter's handler to drive an
 * animation, then clears the adapter's loading flag after the last step.
 */
package app.ui;

/**
 * Handler를 이용한 애니메이션 스레드.
 *
 */
public class ExpandAnimation extends Thread {

    public final UseInfoAdapter4 adapter;
    public final int steps;

    public ExpandAnimation(UseInfoAdapter4 adapter, int steps) {
        this.adapter = adapter;
        this.steps = steps;
    }

    @Override
    public void run() {
        super.run();
        // With steps = 5 this sends 1, 2, 3 and 4; with steps of 1 or less it sends nothing.
        for (int i = 1; i < steps; i++) {
            adapter.handler.sendEmptyMessage(i);
            try {
                // Pauses 0 ms plus 1 ns between messages; an interruption is swallowed and the
                // loop goes on.
                sleep(0, 1);
            } catch (Exception e) {
            }
        }
        // Reached even when no message was sent.
        adapter.loading = false;
    }
}
