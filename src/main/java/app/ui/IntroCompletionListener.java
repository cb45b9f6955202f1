/*
 * Delivers a completed request's response, together with the key captured at construction, to the
 * intro activity's onIntroDataLoaded. Both onDataControlCompleted and dispatch funnel into handle,
 * which switches on the code's remainder against a runtime key and acts only on 2865.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class IntroCompletionListener implements RequestCompletionListener {
    public final BCIntroActivity activity;
    public final String key;
    public IntroCompletionListener(BCIntroActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    private Object handle(int code, Object... args) {
        // Any throwable from the activity, checked or not, reaches the caller of
        // onDataControlCompleted unchanged, because rethrow throws the same object instead of
        // wrapping it.
        try {
            switch (code % (0x5a775ccf ^ SwitchKey.get())) {
                case 2865:
                    {
                        Object response = args[0];
                        activity.onIntroDataLoaded(key, response);
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onDataControlCompleted(Object response) {
        handle(355096, response);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
