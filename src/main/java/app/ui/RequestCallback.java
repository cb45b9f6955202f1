package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class RequestCallback implements RequestCompletionListener {

    public final LockNumberClickListener2 handler;

    public RequestCallback(LockNumberClickListener2 handler) {
        this.handler = handler;
    }

    private Object run(int i, Object... objArray) {
        try {
            switch (i % (0x5a775ccf ^ DispatchKey.value())) {
                case 2865:
                    Object obj = objArray[0];
                    handler.onPublicKeyReceived(obj);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public final void onDataControlCompleted(Object obj) {
        run(325330, obj);
    }

    @Override
    public Object dispatch(int i, Object... objArray) {
        return run(i, objArray);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
