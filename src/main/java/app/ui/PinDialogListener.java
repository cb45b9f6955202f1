/*
 * On a dialog button press during PIN change, clears the activity's confirming state and resets
 * its comment text to a decoded message. The activity is reached through the
 * PinChangeResponseListener.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;

public class PinDialogListener implements DialogInterface.OnClickListener {
    public final PinChangeResponseListener responseListener;

    public PinDialogListener(PinChangeResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        BCSimpleChangePinActivity activity = this.responseListener.pinActivity;
        // Confirming is switched off first, so the next PIN entry is treated as a fresh first
        // entry rather than a confirmation.
        BCSimpleChangePinActivity.setConfirming(activity, false);
        BCSimpleChangePinActivity activity2 = this.responseListener.pinActivity;
        // Any button index takes this path, because which is never checked.
        activity2.commentView.setText(ReflectionUtil.decodeString("",
                (short) (ShortSeed.get() ^ 0xffff9e8e)));
    }

    // 작업 번호에 해당하는 처리를 호출한다.
    public Object dispatch(int id, Object... args) {
        // Remainder 2823 calls onClick with args[0] as the dialog and args[1] unboxed to the
        // button index.
        switch (id % (0x5a775ccf ^ DispatchSeed.get())) {
            case 2823:
                onClick((DialogInterface) args[0], (Integer) args[1]);
                return null;
            default:
                return null;
        }
    }
}
