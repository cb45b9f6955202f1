package app.ui;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/** A failed ID/password login request goes to TabFragment_Id.onLoginByIdError. */
public class LoginIdFailureListener implements RequestFailureListener {
    public final TabFragment_Id fragment;

    public LoginIdFailureListener(TabFragment_Id fragment) {
        this.fragment = fragment;
    }

    /**
     * Both arguments are passed through untouched. This class adds no handling of its own.
     */
    @Override
    public void onDataControlFailed(Object result, Object error) {
        fragment.onLoginByIdError(result, error);
    }
}
