/*
 * A dialog button listener that finishes the activity held by its owning CertCancelListener.
 * onClick and dispatch feed handle, which finishes only when op modulo a value derived from
 * BitStateHolder.nextStateWord() equals 2823. The button index is unboxed but not used.
 */
package app.ui;

import android.content.DialogInterface;

public class FinishOnClickListener3 implements DialogInterface.OnClickListener {

    public final CertCancelListener owner;

    public FinishOnClickListener3(CertCancelListener cancelListener){
        this.owner = cancelListener;
    }

    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ BitStateHolder.nextStateWord())) {
            case 2823:
                {
                    DialogInterface dialog = (DialogInterface) args[0];
                    ((Integer) args[1]).intValue();
                    owner.activity.finish();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        handle(345132, di, which);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
