/*
 * Relays the completion of a network request to the simple-login activity's onRequestResult. Both
 * onDataControlCompleted and invoke enter dispatchCall, which picks a case from the id modulo a
 * divisor derived from SwitchKey.value().
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class LoginRequestListener implements RequestCompletionListener {
    public final BCSimpleLoginActivity activity;

    public LoginRequestListener(final BCSimpleLoginActivity activity) {
        super();
        this.activity = activity;
    }

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        // Anything the activity callback throws is passed to sneakyThrow, so checked exceptions
        // escape unwrapped and undeclared.
        try {
            switch (id % (0x5a775ccf ^ SwitchKey.value())) {
                case 2865:
                    {
                        Object data = args[0];
                        activity.onRequestResult(data);
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onDataControlCompleted(final Object data) {
        dispatchCall(121929, data);
    }

    @Override
    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
