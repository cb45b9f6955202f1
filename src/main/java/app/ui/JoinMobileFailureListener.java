package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/** A failed join of the mobile receipt service closes the progress dialog. */
public class JoinMobileFailureListener implements RequestFailureListener {
    public final LoginFragment fragment;

    public JoinMobileFailureListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataControlFailed(Object result, Object error) {
        // No message is shown. Both result and error are ignored.
        fragment.closeProgress();
    }
}
