/*
 * Forwards a dialog button press to DialogHelper.handleChoice. onClick boxes the dialog and the
 * button index into the argument array, and dispatchClick unpacks them only in the branch that its
 * RandomSource2-derived remainder selects.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogClickListener6 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dispatchClick(201263, dialog, which);
    }

    private Object dispatchClick(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ app.ui.RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialog = (DialogInterface) args[0];
                // args[1] holds the boxed which value from onClick, so it is always an Integer on
                // this path.
                int which = ((Integer) args[1]).intValue();
                app.ui.DialogHelper.handleChoice(dialog, which);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchClick(opcode, args);
    }
}
