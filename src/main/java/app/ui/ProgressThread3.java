package app.ui;

/**
 * Sends one empty message per step to the adapter's handler, then clears the requesting flag.
 */
public class ProgressThread3 extends Thread {
    public final int count;
    public final UseInfoDetailAdapter adapter;

    public ProgressThread3(final UseInfoDetailAdapter adapter, final int count) {
        super();
        this.adapter = adapter;
        this.count = count;
    }

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        switch (id % (0x5a775ccf ^ SwitchKey.value())) {
            case 3669:
                super.run();
                // what values run from 1 to count-1; a count of 1 or less sends nothing.
                for (int i = 1; i < count; i++) {
                    adapter.handler.sendEmptyMessage(i);
                    try {
                        // The pause of one nanosecond mainly yields between messages; interruption
                        // is ignored.
                        sleep(0L, 1);
                    } catch (Exception unused) {
                    }
                }
                // requesting is set from this worker thread without synchronization.
                adapter.requesting = false;
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatchCall(479925);
    }

    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }
}
