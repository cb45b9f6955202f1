/*
 * Closes the dialog it is attached to when any of its buttons is clicked; the click does not use
 * the stored activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final BCSimpleChangePinActivity activity;
    public DismissDialogListener2(BCSimpleChangePinActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so positive, negative and neutral buttons all simply dismiss.
        dialog.dismiss();
    }

    // 호출 번호에 따라 해당 멤버를 실행한다.
    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 2823:
                // args[1] is unboxed, so a null button id throws NullPointerException before the
                // dialog is touched.
                onClick((DialogInterface) args[0], (Integer) args[1]);
                return null;
            default:
                return null;
        }
    }
}
