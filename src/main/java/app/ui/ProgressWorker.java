package app.ui;

/**
 * Sends one empty message per step to the adapter's expandDetailFor handler, then clears expandedFlag.
 */
public class ProgressWorker extends Thread {
    public final UseBenefitAdapter adapter;
    public final int count;

    public ProgressWorker(final UseBenefitAdapter adapter, final int count) {
        super();
        this.adapter = adapter;
        this.count = count;
    }

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        switch (id % (0x5a775ccf ^ SwitchKey.value())) {
            case 3669:
                super.run();
                // Messages carry what values 1 to count-1; a count of 1 or less sends none.
                for (int i = 1; i < count; i++) {
                    adapter.expandDetailFor.sendEmptyMessage(i);
                    try {
                        sleep(0L, 1);
                    } catch (Exception unused) {
                    }
                }
                // expandedFlag is cleared off the main thread without synchronization.
                adapter.expandedFlag = false;
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatchCall(410471);
    }

    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }
}
