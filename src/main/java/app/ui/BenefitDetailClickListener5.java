/*
 * Click listener for IxdeDorUseBenefitDetailActivity that hands the clicked view to
 * onBenefitClick. onClick and invoke both go through dispatchClick, which calls the activity only
 * when the id's remainder by a RandomSource2-derived value is 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitDetailActivity;

public final class BenefitDetailClickListener5 implements View.OnClickListener {

    public final IxdeDorUseBenefitDetailActivity activity;

    public BenefitDetailClickListener5(final IxdeDorUseBenefitDetailActivity ixdeDorUseBenefitDetailActivity) {
        activity = ixdeDorUseBenefitDetailActivity;
    }

    private Object dispatchClick(int methodId, Object... args) {
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
          case 2824:
            // The cast needs args[0] to be a View, so an invoke call with another type throws
            // ClassCastException.
            activity.onBenefitClick((View) args[0]);
            return null;
        }
        return null;
    }

    @Override
    public final void onClick(final View view) {
        dispatchClick(409626, view);
    }

    public Object invoke(int methodId, Object... args) {
        return dispatchClick(methodId, args);
    }
}
