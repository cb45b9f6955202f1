/*
 * Hands a completed request's result to BCIntroActivity.handleRequestResult, together with a flag
 * and a tag captured at construction. The completion callback goes through a numeric handler whose
 * branch depends on a runtime value. Any Throwable raised by the activity is rethrown unchanged
 * rather than wrapped.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class IntroCompletionListener2 implements RequestCompletionListener {
    public final BCIntroActivity activity;
    public final boolean flag;
    public final String tag;

    public IntroCompletionListener2(BCIntroActivity activity, boolean flag, String tag) {
        this.activity = activity;
        this.flag = flag;
        this.tag = tag;
    }

    private Object handle(int selector, Object... args) {
        try {
            switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
                // Only a remainder of 2865 forwards the result; every other remainder returns
                // null.
                case 2865:
                    Object result = args[0];
                    activity.handleRequestResult(this.flag, this.tag, result);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onDataControlCompleted(Object result) {
        handle(151695, result);
    }

    @Override
    public Object invoke(int opcode, Object... args) {
        return handle(opcode, args);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, leaves unwrapped;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
