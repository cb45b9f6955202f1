/*
 * On click, dismisses the dialog of BCMainMyTagActivity and finishes the activity with result code
 * 1090. The work goes through handle with a fixed code, which SwitchKey's divisor maps to a case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public class MyTagCloseListener implements View.OnClickListener {
    public final BCMainMyTagActivity activity;

    public MyTagCloseListener(BCMainMyTagActivity context) {

        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        handle(206225, v);
    }

    // Routes a call to its handler by the operation code.
    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchKey.get())) {
            case 2824: {
                View v = (View) args[0];
                // The dialog field is read here and cleared after dismissal, so later code sees no
                // open dialog.
                activity.dialog.dismiss();
                activity.dialog = null;

                // The result is set before finish so that the calling activity receives it.
                activity.setResult(1090);
                activity.finish();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
