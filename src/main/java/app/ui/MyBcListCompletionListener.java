/*
 * Hands a completed request's response to the list activity's exitToLogin. The call goes through a
 * switch on the code's remainder against a runtime key, and only 2865 acts; dispatch gives outside
 * callers the same entry as onDataControlCompleted.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class MyBcListCompletionListener implements RequestCompletionListener {
    public final MyBcListActivity activity;
    public MyBcListCompletionListener(MyBcListActivity activity) {
        this.activity = activity;
    }

    private Object handle(int code, Object... args) {
        try {
            switch (code % (0x5a775ccf ^ SwitchKey.get())) {
                case 2865:
                    {
                        Object response = args[0];
                        activity.exitToLogin(response);
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Throwables from exitToLogin, checked ones included, reach the caller as they are,
            // because rethrow throws the original object through an unchecked generic cast.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onDataControlCompleted(Object response) {
        handle(449355, response);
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
