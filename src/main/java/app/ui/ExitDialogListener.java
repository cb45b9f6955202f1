/*
 * Finishes the certificate activity held by a BCCertSubmitListener when a dialog button is
 * pressed, whichever button it was.
 */
package app.ui;

import android.content.DialogInterface;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final BCCertSubmitListener host;

    public ExitDialogListener(BCCertSubmitListener listener) {
        this.host = listener;
    }

    public Object invoke(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2823: {
                    // Remainder 2823 expects args[0] as the DialogInterface and args[1] as a boxed
                    // Integer button index.
                    onClick((DialogInterface) args[0], ((Integer) args[1]).intValue());
                    return null;
                }
                default: {
                    return null;
                }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BCCertSubmitListener submitListener = this.host;
        // certActivity is read at click time, not at construction, so whatever the host holds then
        // is finished.
        submitListener.certActivity.finish();
    }
}
