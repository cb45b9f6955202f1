/*
 * Sends a view click to the held dialog's onCloseClick through a private switch on an operation
 * code. onClick passes a fixed code, and dispatch runs the switch with any code and arguments.
 */
package app.ui;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final ReceiptDetailDialog dialog;

    public ClickDelegate(ReceiptDetailDialog dialog) {
        this.dialog = dialog;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        // The divisor is computed at run time; any code that lands outside case 2824 returns null
        // without touching the dialog.
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 2824: {
                View view = (View) args[0];
                dialog.onCloseClick(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        call(444353, view);
    }

    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }
}
