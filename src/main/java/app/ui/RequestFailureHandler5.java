/*
 * Failure callback for a network request. When a request fails, it writes an empty info log line
 * and returns.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class RequestFailureHandler5 implements RequestFailureListener {
    final NetworkRequestHost owner;

    public RequestFailureHandler5(NetworkRequestHost requester) {
        owner = requester;
    }

    @Override
    public void onDataControlFailed(Object responseData, Object message) {
        DebugLog.logInfo("");
    }
}
