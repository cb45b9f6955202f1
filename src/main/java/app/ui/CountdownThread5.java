package app.ui;

/**
 * Collapses an item of UseInfoAdapter4: one message per step, counting down to zero
 * (the expanding one is ExpandAnimation).
 */
public class CountdownThread5 extends Thread {
    public final int count;
    public final UseInfoAdapter4 adapter;

    public CountdownThread5(UseInfoAdapter4 adapter, int count) {
        this.adapter = adapter;
        this.count = count;
    }

    @Override
    public void run() {
        super.run();
        // Sends count+1 messages, from count down to 0 inclusive; a negative count sends none.
        for (int i = this.count; i >= 0; i--) {
            this.adapter.handler.sendEmptyMessage(i);
            try {
                // An interrupt is swallowed, so it never cuts the countdown short.
                sleep(0, 1);
            } catch (Exception e) {
            }
        }
    }
}
