/*
 * Closes a card-detail screen on click. onClick hands a fixed code and the view to dispatchClose,
 * whose switch picks its branch from the remainder against a divisor built from
 * RandomSource2.nextInt(). One branch dismisses the activity's bankDialog, clears the field and
 * finishes the activity; any other remainder returns null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

public class CardDetailCloseListener implements View.OnClickListener {
    public final BCUseCardDetailActivity activity;

    public CardDetailCloseListener(BCUseCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dispatchClose(439392, v);
    }

    private Object dispatchClose(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ app.ui.RandomSource2.nextInt())) {
            case 2824:
                // Dismiss comes before the field is cleared, because after nulling the dialog can
                // no longer be reached; this branch needs bankDialog to be non-null.
                this.activity.bankDialog.dismiss();
                this.activity.bankDialog = null;
                this.activity.finish();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchClose(opcode, args);
    }
}
