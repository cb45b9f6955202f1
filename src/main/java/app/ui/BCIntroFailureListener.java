/*
 * Adapts BCIntroActivity to RequestFailureListener so that a failed network request is reported
 * back to the activity. Both onDataControlFailed and invoke funnel into dispatch2. dispatch2 picks
 * a case from the remainder of the code by a divisor taken from RandomSource2.nextInt(). The
 * handling case passes the result and the error, in that order, to handleFailure.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class BCIntroFailureListener implements RequestFailureListener {
    public final BCIntroActivity activity;

    public BCIntroFailureListener(BCIntroActivity bCIntroActivity) {
        this.activity = bCIntroActivity;
    }

    private Object dispatch2(int d, Object... args) {
        // A code whose remainder matches no case falls to default and does nothing.
        switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                Object obj = args[0];
                Object obj2 = args[1];
                this.activity.handleFailure(obj, obj2);
                return null;
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestFailureListener
    public final void onDataControlFailed(Object result, Object error) {
        dispatch2(226111, result, error);
    }

    @Override
    public Object invoke(int d, Object... args) {
        return dispatch2(d, args);
    }
}
