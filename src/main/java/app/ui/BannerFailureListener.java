/*
 * Reacts to a failed request by passing the failure's data and error to
 * BCApplication.getBannerLambda1, routed through a switch on the code's remainder against a
 * runtime key.
 */
package app.ui;

import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class BannerFailureListener implements RequestFailureListener {
    private Object handle(int code, Object... args) {
        switch (code % (0x5a775ccf ^ SwitchKey.get())) {
            // Only remainder 2866 forwards both arguments, and the call returns null either way.
            case 2866:
                BCApplication.getBannerLambda1(args[0], args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onDataControlFailed(Object data, Object error) {
        handle(330292, data, error);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
