/*
 * Passes a tapped view to onMonth1BeforeTabClick on the IxdeDorUseInqActivity given at
 * construction, going through a numbered invoke dispatcher.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

// Click listener that forwards the view click to IxdeDorUseInqActivity via invoke()
public final class IxdeDorUseInqClickListener2 implements View.OnClickListener {
    public final IxdeDorUseInqActivity activity;

    public IxdeDorUseInqClickListener2(IxdeDorUseInqActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View view) {
        invoke(464197, view);
    }

    public Object invoke(int op, Object... args) {
        // The activity is called only when op modulo the divisor mixed from
        // RandomSource2.nextInt() leaves 2824; any other remainder returns null and does nothing.
        switch (op % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                android.view.View v = (android.view.View) args[0];
                activity.onMonth1BeforeTabClick(v);
                return null;
            }
            default:
                return null;
        }
    }
}
