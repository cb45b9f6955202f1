/*
 * Passes a dialog button choice to IntroNoticeHandler.onUpdateClick. onClick packs the dialog and
 * button index into dispatch, which calls the handler only when the command reduces to its single
 * case.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogChoiceClickListener implements DialogInterface.OnClickListener {
    public final IntroNoticeHandler handler;

    public DialogChoiceClickListener(IntroNoticeHandler handler) {
        this.handler = handler;
    }

    private Object dispatch(int cmd, Object... args) {
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) args[0];
                // The button index arrives boxed through the varargs, so it is unboxed back to int
                // before the handler gets it.
                int which = (Integer) args[1];
                handler.onUpdateClick(dialog, which);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This command must reduce to the handled case, or the choice is dropped.
        dispatch(464196, dialog, which);
    }

    public Object invoke(int cmd, Object... args) {
        return dispatch(cmd, args);
    }
}
