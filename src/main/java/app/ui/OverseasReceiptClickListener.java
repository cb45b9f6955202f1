/*
 * Click listener that keeps a receipt activity and routes each view click through a keyed dispatch
 * method, whose matching branch hands the clicked view to the activity's onSaveClicked.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcOverseasSettlementReceiptActivity;

public final class OverseasReceiptClickListener implements View.OnClickListener {
    public final MyBcOverseasSettlementReceiptActivity activity;

    public OverseasReceiptClickListener(MyBcOverseasSettlementReceiptActivity activity) {
        this.activity = activity;
    }

    public Object dispatch(int secret, Object... args) {
        // The branch depends on secret modulo a value built from RandomSource2.nextInt(); any
        // unmatched remainder returns null without calling the activity.
        switch (secret % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                this.activity.onSaveClicked((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        dispatch(92122, v);
    }
}
