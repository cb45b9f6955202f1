package app.ui;

/**
 * Folds the adapter's open row: sends the heights from steps down to 0 to the adapter's handler, then clears animating.
 */
public class CollapseThread extends Thread {
    public final UseInfoAdapter adapter;
    public final int steps;

    public CollapseThread(UseInfoAdapter adapter, int steps) {
        this.adapter = adapter;
        this.steps = steps;
    }

    @Override
    public void run() {
        super.run();
        // Sends steps+1 messages, from steps down to 0 inclusive; a negative steps sends none.
        for (int i = steps; i >= 0; i--) {
            adapter.handler.sendEmptyMessage(i);
            try {
                sleep(0L, 1);
            } catch (Exception e) {}
        }
        // Cleared once every message is queued, not once the handler has run them.
        adapter.animating = false;
    }
}
