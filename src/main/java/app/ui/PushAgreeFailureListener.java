/*
 * Reports a failed push-agreement request back to the login fragment through its invoke method,
 * sending a fixed code together with the stored agreement tag, the response and the request
 * parameters.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class PushAgreeFailureListener implements RequestFailureListener {

    public final LoginFragment owner;
    public final String agreeTag;

    public PushAgreeFailureListener(LoginFragment owner, String agreeTag) {
        this.owner = owner;
        this.agreeTag = agreeTag;
    }

    @Override
    public final void onDataControlFailed(Object response,
                                          Object params) {
        owner.invoke(158766, agreeTag, response, params);
    }
}
