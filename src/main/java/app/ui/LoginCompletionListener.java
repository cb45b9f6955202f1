/*
 * Relays completion of a network request to the login fragment. onDataControlCompleted sends the
 * result through dispatch, which forwards it unchanged to the fragment's own invoke with a fixed
 * id. Any throwable from the fragment is rethrown as-is through sneakyThrow.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class LoginCompletionListener implements RequestCompletionListener {
    public final LoginFragment fragment;

    public LoginCompletionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public Object dispatch(int i, Object... args) {
        try {
            switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2865:
                    {
                        Object data = args[0];
                        // The fragment's own invoke interprets id 54582; this class only passes
                        // the data along.
                        this.fragment.invoke(54582, data);
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public void onDataControlCompleted(Object data) {
        dispatch(126890, data);
    }

    @Override
    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
