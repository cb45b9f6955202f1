/*
 * Touch listener that, through a keyed dispatch, asks the benefit detail activity to handle each
 * touch. It then reports the event as not consumed, so the view's own touch handling still runs.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitDetailActivity;

public class BenefitDetailTouchListener implements View.OnTouchListener {

    public final IxdeDorUseBenefitDetailActivity activity;

    public BenefitDetailTouchListener(IxdeDorUseBenefitDetailActivity benefitDetailActivity) {
        this.activity = benefitDetailActivity;
    }

    // the key modulo the runtime mask selects the case
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 3204:
                {
                    View view = (View) args[0];
                    MotionEvent event = (MotionEvent) args[1];
                    activity.handleTouch();
                    // the touch is not consumed
                    return false;
                }
            default:
                return null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result is unboxed to boolean, so dispatch must reach the touch case and return a
        // Boolean. The null from the default case would make the unboxing throw.
        return (Boolean) dispatch(266137, v, event);
    }

    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
