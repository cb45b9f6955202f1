/*
 * On click, dismisses the bank dialog, clears its reference, sets result code 1090 and finishes
 * the activity, so the calling screen receives that code.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public class CloseDialogClickListener implements View.OnClickListener {

    public final IxdeDorUseInqActivity activity;

    public CloseDialogClickListener(IxdeDorUseInqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dispatch(87161, v);
    }

    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb08: {
                View v_ = (View) args[0];
                // Expects bankDialog to be non-null, but BankSelectListener sets it to null on its
                // close sentinel.
                activity.bankDialog.dismiss();
                activity.bankDialog = null;
                activity.setResult(1090);
                activity.finish();
                return null;
            }
        }
        return null;
    }
}
