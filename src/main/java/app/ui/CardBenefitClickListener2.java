/*
 * Routes a click on a view to the benefit-usage activity's onBenefitClick. Both onClick and invoke
 * go through dispatchClick, which casts the first argument to View and forwards it only when the
 * constant modulo the runtime key is 2824; any other remainder returns null with no effect.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;

public final class CardBenefitClickListener2 implements View.OnClickListener {
    public final IxdeDorUseBenefitActivity activity;

    public CardBenefitClickListener2(IxdeDorUseBenefitActivity activity) {
        this.activity = activity;
    }

    // The case is picked by the call constant reduced by a runtime key.
    private Object dispatchClick(int factoryConst, Object... args) {
        // A key of zero makes the int remainder throw ArithmeticException. A negative key still
        // gives a non-negative result here, because Java's remainder takes the sign of the
        // dividend.
        switch (factoryConst % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View view = (View) args[0];
                activity.onBenefitClick(view);
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Passing 2824 itself forwards the click for every key whose magnitude exceeds 2824, since
        // such a remainder leaves 2824 unchanged.
        this.dispatchClick(2824, view);
    }

    public Object invoke(int factoryConst, Object... args) {
        return dispatchClick(factoryConst, args);
    }
}
