package app.ui;

import android.content.DialogInterface;

/** "Not now" on the simple login offer: the login goes on without it. */
public class SimpleLoginCancelListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public SimpleLoginCancelListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is cleared before the login task starts, so that task runs without simple
        // login.
        fragment.useTaskSimpleLogin = false;
        fragment.loginTaskSimpleLogin();
    }
}
