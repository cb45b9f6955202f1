/*
 * Forwards a failed server request from the simple login screen to the login activity, handing
 * over both the response and the request parameters unchanged so the activity decides how to
 * react.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/**
 * LoginActivity 서버 통신 실패 핸들러
 *
 */
public final class LoginFailureListener implements RequestFailureListener {

    public final BCSimpleLoginActivity activity;

    public LoginFailureListener(BCSimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataControlFailed(Object response,
                                          Object params) {
        activity.onLoginFailure(response, params);
    }
}
