/*
 * A dialog button listener that finishes the BCSimpleFingerActivity it was built with, whichever
 * button was pressed. The call goes through an opcode dispatcher whose case depends on the
 * opcode's remainder against a value derived from RandomSource2.nextInt(); an unmatched opcode
 * does nothing.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleFingerActivity;

public class FinishOnClickListener4 implements DialogInterface.OnClickListener {
    public FinishOnClickListener4(BCSimpleFingerActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) args[0];
                int which = ((Integer) args[1]).intValue();
                activity.finish();
                return null;
            }
        }
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is boxed to Integer for the varargs and unboxed again in the matching case.
        dispatch(47472, dialog, which);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    public final BCSimpleFingerActivity activity;
}
