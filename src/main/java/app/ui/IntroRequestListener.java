/*
 * Request-completion listener that passes the loaded result to its intro activity's
 * onLoadCompleted. For selector case 2865, dispatch does the same, and anything thrown escapes
 * unchanged through rethrow.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class IntroRequestListener implements RequestCompletionListener {

    public final BCIntroActivity activity;

    public IntroRequestListener(BCIntroActivity host) {
        this.activity = host;
    }

    @Override
    public final void onDataControlCompleted(Object result) {
        activity.onLoadCompleted(result);
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        try {
            switch (selector % (0x5a775ccf ^ KeySource.value())) {
                case 2865:
                    activity.onLoadCompleted(args[0]);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException here, so the original object is thrown without
            // wrapping. The throw keyword only satisfies the compiler, since rethrow never
            // returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
