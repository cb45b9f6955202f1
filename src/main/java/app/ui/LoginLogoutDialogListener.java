/*
 * Handles a dialog button press for the login fragment by logging the user out and returning to
 * the simple login screen. onClick packs the dialog and button index into dispatch. When the code
 * modulo a call-time value equals 2823, dispatch dismisses the dialog, shows progress and writes a
 * preference entry. It then moves to the main activity, stops TaskRunner2, launches
 * BCSimpleLoginActivity and finishes the host activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;

public class LoginLogoutDialogListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public LoginLogoutDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dispatch(275678, dialogInterface, Integer.valueOf(which));
    }

    // The action is chosen by the code modulo a runtime-derived value.
    private final Object dispatch(int i, Object... args) {
        int intSeed = 0x5a775ccf ^ RandomSource2.nextInt();
        switch (i % intSeed) {
            case 2823:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                dialogInterface.dismiss();
                this.fragment.showProgress(this.fragment.getActivity());
                String str = CipherUtil.decodeString("", (short) (SeededRandom.nextInt() ^ 0x633), (short) (SeededRandom.nextInt() ^ 0x7baa));
                // The preference key is produced at run time by CipherUtil from two seeded shorts.
                PrefsStore.saveValue(this.fragment.getActivity(), str, "");
                this.fragment.moveToBCMainActivity();
                Intent intent = new Intent(this.fragment.getActivity(), BCSimpleLoginActivity.class);
                // Failures from stopping TaskRunner2 are swallowed so the login screen is still
                // started and the activity finished.
                try {
                    TaskRunner2.stop();
                } catch (Exception e) {
                    // ignored
                }
                this.fragment.startActivity(intent);
                this.fragment.getActivity().finish();
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
