/*
 * Passes request failures on to the support fund map activity's onShopListError, keeping the
 * exception and request objects in the order received. Calls go through handle, which reduces the
 * action code by a DispatchKey-derived divisor and acts only on case 2866.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCSupportFundMapActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class SupportFundMapFailureListener implements RequestFailureListener {
    public final BCSupportFundMapActivity activity;

    public SupportFundMapFailureListener(BCSupportFundMapActivity activity) {
        this.activity = activity;
    }

    private Object handle(int action, Object... args) {
        switch (action % (0x5a775ccf ^ DispatchKey.value())) {
            case 2866: {
                Object exception = args[0];
                Object request = args[1];
                // Argument order matters: exception first and request second, as
                // onDataControlFailed packs them.
                this.activity.onShopListError(exception, request);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onDataControlFailed(Object exception, Object request) {
        handle(196345, exception, request);
    }

    @Override
    public Object dispatch(int action, Object... args) {
        return handle(action, args);
    }
}
