/*
 * Dialog button listener that keeps a fragment and a login result and, on each click, forwards
 * both along with the dialog and the button index to the fragment's invoke method under a fixed
 * key.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

public final class SmartBenefitPushClickListener implements DialogInterface.OnClickListener {
    public final LoginResult loginResult;
    public final LoginFragment loginFragment;

    public SmartBenefitPushClickListener(LoginFragment loginFragment, LoginResult loginResult) {
        this.loginFragment = loginFragment;
        this.loginResult = loginResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The int button index is autoboxed into the varargs array passed to invoke.
        loginFragment.invoke(446499, loginResult, dialog, which);
    }

    public Object dispatch(int secret, Object... args) {
        // Only remainder 2823 repeats the forwarding, with args[0] cast to the dialog and args[1]
        // to the boxed index; others return null.
        switch (secret % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                loginFragment.invoke(446499, loginResult,
                        (DialogInterface) args[0], (Integer) args[1]);
                return null;
            default:
                return null;
        }
    }
}
