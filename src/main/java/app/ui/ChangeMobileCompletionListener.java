package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

/** The answer to a change of the mobile receipt setting closes the progress dialog. */
public class ChangeMobileCompletionListener implements RequestCompletionListener {
    public final LoginFragment fragment;

    public ChangeMobileCompletionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataControlCompleted(Object result) {
        // The result is not read. Success and failure both only close the progress.
        fragment.closeProgress();
    }
}
