/*
 * Routes click events from any view it is attached to into the benefit activity's handleClick,
 * passing the clicked view on unchanged.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;

public final class CardBenefitClickListener implements View.OnClickListener {
    /**
     * Kept for the listener's lifetime, so the activity stays reachable while this listener
     * remains set on a view.
     */
    public final IxdeDorUseBenefitActivity activity;

    public CardBenefitClickListener(IxdeDorUseBenefitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handleClick(view);
    }
}
