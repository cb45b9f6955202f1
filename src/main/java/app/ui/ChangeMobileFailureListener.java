package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/** A failed change of the mobile receipt setting closes the progress dialog. */
public class ChangeMobileFailureListener implements RequestFailureListener {
    public final LoginFragment fragment;

    public ChangeMobileFailureListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataControlFailed(Object result, Object error) {
        // Both arguments are ignored. Success and failure both only close the progress.
        fragment.closeProgress();
    }
}
