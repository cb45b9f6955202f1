/*
 * Sends a failed request's error and request code, unchanged, to the activity's onResponse. The
 * failure path therefore goes into the same activity method named for responses.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class MyBcFailureListener implements RequestFailureListener {

    public final MyBcListActivity activity;

    public MyBcFailureListener(MyBcListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataControlFailed(Object error, Object requestCode) {
        dispatch(240994, error, requestCode);
    }

    @Override
    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2866:
                // Both values stay untyped Objects, so onResponse must handle whatever types the
                // network layer supplies.
                Object error = args[0];
                Object requestCode = args[1];
                activity.onResponse(error, requestCode);
                return null;
            default:
                return null;
        }
    }
}
