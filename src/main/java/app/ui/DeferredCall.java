package app.ui;

public class DeferredCall implements Runnable {
    public final MainThreadBus owner;
    public final Object argument;

    public DeferredCall(MainThreadBus owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    private Object dispatchRun(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669:
                MainThreadBus.postOnMain(owner, argument);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatchRun(445198, new Object[0]);
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchRun(opcode, args);
    }
}
