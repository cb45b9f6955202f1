/*
 * Handles the confirm button of the close dialog. It dismisses the dialog, starts the smart
 * service through ReceiptHelper with the footer's context, resets the helper's state, finishes the
 * task's activities and ends the process. The click entry and the dispatch entry share one opcode
 * switch.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ixdedor.bcsmartapp.activities.a.main.CloseWarningFooter;

public class ExitConfirmClickListener implements android.view.View.OnClickListener {

    public final CloseWarningFooter footer;

    public final CloseDialogFragment dialog;

    public final Activity activity;

    public ExitConfirmClickListener(CloseWarningFooter closeWarningFooter, CloseDialogFragment closeDialogFragment, Activity activity) {
        this.footer = closeWarningFooter;
        this.dialog = closeDialogFragment;
        this.activity = activity;
    }

    private Object dispatchClick(int opcode, Object... args) {
        // A remainder of 2824 runs the exit sequence, and any other remainder returns null. There
        // is no catch here, so failures reach the caller of onClick.
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                {
                    View view = (View) args[0];
                    this.dialog.dismiss();
                    // The service start and the state reset must come before System.exit(0),
                    // because no code after that call runs.
                    ReceiptHelper.startSmartService(CloseWarningFooter.accessContext(this.footer));
                    ReceiptHelper.resetState();
                    // Close every activity of the task, then end the process
                    ActivityCompat.finishAffinity(this.activity);
                    System.exit(0);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        dispatchClick(72278, view);
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchClick(opcode, args);
    }
}
