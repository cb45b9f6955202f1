/*
 * Click listener that dismisses the InterestFreeDialog it was built with; onClick forwards the
 * view to invoke, whose handler calls dismiss and ignores the arguments.
 */
package app.ui;

import android.view.View;

public class DialogDismissListener3 implements View.OnClickListener {
    public final InterestFreeDialog dialog;

    DialogDismissListener3(InterestFreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        invoke(226069, v);
    }

    public Object dispatch(int i, Object... argArray) {
        return invoke(i, argArray);
    }

    // Runs the handler selected by the call code.
    private Object invoke(int i, Object... argArray) {
        // Codes whose remainder is not 2824 do nothing.
        switch (i % (0x5a775ccf ^ BiomeDecoratorGroup.nextInt())) {
            case 2824:
                this.dialog.dismiss();
                return null;
            default:
                return null;
        }
    }
}
