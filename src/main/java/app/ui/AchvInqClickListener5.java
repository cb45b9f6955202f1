/*
 * Forwards a click on a view to the activity's benefit-button handler. onClick and invoke both
 * call dispatchClick, which reduces the selector modulo 0x5a775ccf XOR BuildInfo2.time(). It calls
 * the activity only when the result is 2824, and returns null in every case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;

public final class AchvInqClickListener5 implements View.OnClickListener {
    public final IxdeDorAchvInqActivity activity;
    public AchvInqClickListener5(IxdeDorAchvInqActivity activity) { this.activity = activity; }

    private Object dispatchClick(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BuildInfo2.time())) {
            case 2824:
                View view = (View) args[0];
                this.activity.onBenefitButtonClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(429470, view);
    }

    public Object invoke(int __selector, Object... __args) {
        return dispatchClick(__selector, __args);
    }
}
