/*
 * Forwards an initialization result code to the activity's onResultReceived, routing the call
 * through a private dispatcher that checks the id against a divisor computed at runtime before
 * acting.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

import kr.co.sellefen.wiseportalweb.InitResultListener;

public final class ArsInitListener implements InitResultListener {

    public final BCShowArsActivity activity;

    public ArsInitListener(BCShowArsActivity bcShowArsActivity) {
        this.activity = bcShowArsActivity;
    }

    @Override
    public final void onResult(int resultCode) {
        dispatch(82492, Integer.valueOf(resultCode));
    }

    private void _onResult(int resultCode) {
        this.activity.onResultReceived(resultCode);
    }

    public Object invoke(int methodId, Object... args) {
        return dispatch(methodId, args);
    }

    private Object dispatch(int methodId, Object... args) {
        // The result reaches _onResult only when the id modulo the key-XOR value gives 3116; any
        // other remainder drops it silently.
        if (methodId % (0x5a775ccf ^ RandomSource2.nextInt()) != 3116) {
            return null;
        }
        _onResult(((Integer) args[0]).intValue());
        return null;
    }
}
