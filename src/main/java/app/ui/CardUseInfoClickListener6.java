/*
 * Routes clicks from any view it is attached to into the usage-info activity's bank click handler,
 * passing the clicked view along unchanged.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public final class CardUseInfoClickListener6 implements View.OnClickListener {

    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoClickListener6(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBankClick(v);
    }
}
