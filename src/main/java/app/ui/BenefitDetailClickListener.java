/*
 * Click listener that passes each click, with its view, to the benefit detail activity's
 * onDetailClick.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitDetailActivity;

public final class BenefitDetailClickListener implements View.OnClickListener {
    public final IxdeDorUseBenefitDetailActivity activity;

    public BenefitDetailClickListener(IxdeDorUseBenefitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onDetailClick(v);
    }
}
