/*
 * Passes a completed request's result on to LockNumberClickListener2.onPublicKeyReceived. Both
 * onDataControlCompleted and dispatch enter run, whose switch picks a case from the remainder of
 * the code against a divisor derived from DispatchKey.value().
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class RequestCallback implements RequestCompletionListener {

    public final LockNumberClickListener2 handler;

    public RequestCallback(LockNumberClickListener2 handler) {
        this.handler = handler;
    }

    private Object run(int code, Object... args) {
        try {
            switch (code % (0x5a775ccf ^ DispatchKey.value())) {
                case 2865:
                    Object result = args[0];
                    handler.onPublicKeyReceived(result);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Whatever the handler throws, checked or not, leaves run as the same throwable rather
            // than wrapped, because sneakyThrow's type parameter lets it pass as unchecked.
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public final void onDataControlCompleted(Object result) {
        run(325330, result);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return run(code, args);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
