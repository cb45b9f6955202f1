/*
 * Forwards a finished request's result to BCIntroActivity.onLoadCompleted, sending both the
 * completion callback and the generic dispatch entry through one opcode switch.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class ActivityCompletionListener2 implements RequestCompletionListener {

    public final BCIntroActivity activity;

    public ActivityCompletionListener2(BCIntroActivity bCIntroActivity) {
        this.activity = bCIntroActivity;
    }

    /**
     * The activity is called only when the opcode's remainder against the RandomSource2-based
     * divisor is 2865, with args[0] passed on as the result. Any other remainder returns null.
     */
    private Object dispatchCompletion(int opcode, Object... args) {
        try {
            switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2865:
                    this.activity.onLoadCompleted(args[0]);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable throwable) {
            // Exceptions thrown by onLoadCompleted are rethrown unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onDataControlCompleted(Object result) {
        dispatchCompletion(181461, result);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchCompletion(opcode, args);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
