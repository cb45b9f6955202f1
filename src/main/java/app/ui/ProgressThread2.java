package app.ui;

public class ProgressThread2 extends Thread {
    public final TransDetailAdapter adapter;
    public final int steps;

    public ProgressThread2(TransDetailAdapter adapter, int steps) {
        this.adapter = adapter;
        this.steps = steps;
    }

    private Object dispatch(int op, Object... args) {
        switch (op % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669: {
                super.run();
                // Sends messages 1 to steps-1; for example, steps 4 sends 1, 2 and 3. A steps
                // value of 1 or less sends none.
                for (int i = 1; i < steps; i++) {
                    adapter.handler.sendEmptyMessage(i);
                    try {
                        // Pauses 1 ns between messages; an interrupt is ignored and the loop goes
                        // on.
                        sleep(0L, 1);
                    } catch (Exception e) {
                    }
                }
                // Cleared only after the last message has been posted.
                adapter.detailLoaded = false;
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatch(3669);
    }
}
