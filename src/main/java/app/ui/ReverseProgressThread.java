/*
 * Runs off the main thread, posting step numbers in descending order to the owner's
 * expandDetailFor handler and then clearing expandedFlag.
 */
package app.ui;

public class ReverseProgressThread extends Thread {
    public final UseBenefitAdapter owner;
    public final int steps;

    public ReverseProgressThread(UseBenefitAdapter userinfoActivity, int steps) {
        this.owner = userinfoActivity;
        this.steps = steps;
    }

    private Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BaseKey.get())) {
            case 3669:
                super.run();
                // Counts from steps down to 0 inclusive, so steps = 3 posts 3, 2, 1, 0; a negative
                // steps posts nothing but still clears the flag.
                for (int i = this.steps; i >= 0; i--) {
                    this.owner.expandDetailFor.sendEmptyMessage(i);
                    try {
                        // Waits about a nanosecond between messages and ignores interruption.
                        sleep(0L, 1);
                    } catch (Exception e) {}
                }
                this.owner.expandedFlag = false;
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatch(395588);
    }

    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
