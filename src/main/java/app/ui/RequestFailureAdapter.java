/*
 * Routes request failures to the LockNumberClickListener2 it wraps, passing the request data and
 * the error object unchanged to onPublicKeyError.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class RequestFailureAdapter implements RequestFailureListener {
    public final LockNumberClickListener2 clickListener;

    public RequestFailureAdapter(LockNumberClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDataControlFailed(Object data, Object error) {
        clickListener.onPublicKeyError(data, error);
    }
}
