/*
 * Passes a failed request's result and error objects to TabFragment_LockNumber.handleRequestError.
 * onDataControlFailed hands a fixed code and both objects to handle, which picks its case from
 * that code modulo a divisor built from SwitchKey; any other remainder is ignored.
 */
package app.ui;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_LockNumber;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class LockNumberFailureListener implements RequestFailureListener {
    public final TabFragment_LockNumber fragment;

    @Override
    public final void onDataControlFailed(Object result, Object error) {
        handle(305487, result, error);
    }

    // Routes a call to its handler by the operation code.
    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchKey.get())) {
            case 2866: {
                Object obj = args[0];
                Object obj2 = args[1];
                // Both values are passed on unchanged, so how they are handled is up to the
                // fragment.
                fragment.handleRequestError(obj, obj2);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
