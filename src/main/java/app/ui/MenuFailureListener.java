/*
 * Passes a failed request's result and detail to MyBcMenuActivity.handleResult.
 * onDataControlFailed and dispatch both go through handleFailure, which forwards only when the
 * selector's remainder equals 2866 and otherwise does nothing.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class MenuFailureListener implements RequestFailureListener {
    public final MyBcMenuActivity activity;

    public MenuFailureListener(MyBcMenuActivity menuActivity) {
        this.activity = menuActivity;
    }

    private Object handleFailure(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                Object result = args[0];
                Object detail = args[1];
                // Both values are passed exactly as received; this listener does not inspect them.
                activity.handleResult(result, detail);
            default:
                return null;
        }
    }

    @Override
    public final void onDataControlFailed(Object result, Object detail) {
        this.handleFailure(484083, result, detail);
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return this.handleFailure(i, args);
    }
}
