/*
 * A dialog button listener whose handle method is reached from onClick or dispatch. When op modulo
 * a value derived from BitStateHolder.nextStateWord() equals 2823, it reads the dialog and unboxes
 * the button index and takes no other action.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {

    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ BitStateHolder.nextStateWord())) {
            case 2823:
                {
                    DialogInterface dialog = (DialogInterface) args[0];
                    ((Integer) args[1]).intValue();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handle(325288, dialog, which);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

}
