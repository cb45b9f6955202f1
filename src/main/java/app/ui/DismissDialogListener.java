/*
 * Dialog button listener that dismisses the dialog, whichever button position was pressed.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * 다이얼로그 버튼 리스너
 *
 * @Class Name : DismissDialogListener.java
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int position) {
        dispatch(404664, dialog, position);
    }

    /**
     * Runs only when the opcode reduces to 0xb07 under the SwitchKey-derived divisor. The button
     * position does not affect the outcome.
     */
    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb07: {
                DialogInterface dialog = (DialogInterface) args[0];
                int position = (int) args[1];
                dialog.dismiss();
                return null;
            }
        }
        return null;
    }
}
