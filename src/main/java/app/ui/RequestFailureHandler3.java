/*
 * Responds to a failed data-control request by writing one fixed rebuilt message to the debug log,
 * without reading the headers or response passed in.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class RequestFailureHandler3 implements RequestFailureListener {

    final LoginFragment fragment;

    public RequestFailureHandler3(LoginFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDataControlFailed(Object headers, Object responseString) {
        DebugLog.logMessage(CipherUtil.decodeString("",(short)(RandomSource2.nextInt()^ 20585),(short)(RandomSource2.nextInt()^ 15095)));
    }
}
