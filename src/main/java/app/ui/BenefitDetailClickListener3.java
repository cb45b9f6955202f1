/*
 * Click listener that hands the clicked view to IxdeDorUseBenefitDetailActivity.onBenefitClick.
 * onClick and the public invoke entry both go through dispatch2. There only the case matching the
 * computed remainder forwards the view, and every other code returns null with no side effect.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitDetailActivity;

public final class BenefitDetailClickListener3 implements View.OnClickListener {
    public final IxdeDorUseBenefitDetailActivity activity;

    public BenefitDetailClickListener3(IxdeDorUseBenefitDetailActivity activity) {
        this.activity = activity;
    }

    private Object dispatch2(int d, Object... args) {
        switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                this.activity.onBenefitClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dispatch2(340172, view);
    }

    public Object invoke(int d, Object... args) {
        return dispatch2(d, args);
    }
}
