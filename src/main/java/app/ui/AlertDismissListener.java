/*
 * Dialog button handler whose click goes through a private dispatch method keyed by an int id; the
 * case labeled onClick dismisses the dialog it receives. The AlertWarning given to the constructor
 * is kept in a final field.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.common.util.AlertWarning;

public class AlertDismissListener implements DialogInterface.OnClickListener{
    final AlertWarning warning;

    public AlertDismissListener(AlertWarning warning){
        this.warning = warning;
    }

    private Object dispatch(int id,Object... args) {
        // The case is picked by id modulo a constant XORed with RandomSource2.nextInt(). A
        // remainder that matches no label skips the switch and returns null.
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 0xb07: /* onClick */ {
                android.content.DialogInterface alertDialog = (android.content.DialogInterface)args[0];
                int which = (int)args[1];
                                // The dialog is dismissed whichever button was pressed.
                                alertDialog.dismiss();
            }
            break;
        }
        return null;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatch(384820,dialog,which);
    }

    /**
     * Public entry into the same dispatch, for callers that supply their own id and arguments.
     */
    public Object invoke(int id,Object... args){
        return dispatch(id,args);
    }
}
