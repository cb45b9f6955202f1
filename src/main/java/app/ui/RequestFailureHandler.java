/*
 * Relays a failed request's result and error object to the MainWebViewClient3 host's onPayResult.
 * Both go through the opcode-switched dispatch method that invoke and onDataControlFailed share.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class RequestFailureHandler implements RequestFailureListener {
    public final MainWebViewClient3 client;

    public RequestFailureHandler(MainWebViewClient3 host) {
        this.client = host;
    }

    public Object dispatch(int code, Object... args) {
        // Only a remainder of 2866 reaches the host; other remainders return null and the failure
        // is dropped.
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2866: {
                Object result = args[0];
                Object error = args[1];
                this.client.onPayResult(result, error);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onDataControlFailed(Object result, Object error) {
        dispatch(444395, result, error);
    }

    @Override
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
