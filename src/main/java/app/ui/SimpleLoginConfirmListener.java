package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;

/** "Set up simple login": opens its set-up; the login goes on when it returns (request 4631). */
public class SimpleLoginConfirmListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public SimpleLoginConfirmListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Started from the fragment, so the result with request code 4631 is delivered to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), BCSimpleLoginActivity.class), 4631);
    }
}
