/*
 * Passes a completed request's response to the held menu activity's handleError through a private
 * switch on an operation code. Any Throwable from that call is rethrown unchanged.
 * onDataControlCompleted passes a fixed code, and dispatch runs the switch with any code.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class MenuDataListener implements RequestCompletionListener {
    public final MyBcMenuActivity activity;

    public MenuDataListener(MyBcMenuActivity activity) {
        this.activity = activity;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        try {
            switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
                case 2865: {
                    Object response = args[0];
                    activity.handleError(response);
                    return null;
                }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, without wrapping it, so callers see
            // the exception handleError threw.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onDataControlCompleted(Object response) {
        call(404706, response);
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
