/*
 * Dialog click listener tied to a CertGetTask; onClick packs the dialog and the pressed button
 * index into arguments for a dispatcher keyed by an int code, which invoke also reaches.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener8 implements DialogInterface.OnClickListener {

    final CertGetTask owner;

    public DialogClickListener8(CertGetTask owner) {
        this.owner = owner;
    }

    private Object dispatch(int code, Object... args) {
        // args[0] must be a DialogInterface and args[1] a boxed int, in the order onClick passes
        // them.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) args[0];
                int which = (int) args[1];
                break;
            }
        }
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatch(434430, dialog, which);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
