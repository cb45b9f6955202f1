/*
 * Click listener that forwards the clicked view to BCMainMyTagActivity.onDetailClick. Both onClick
 * and invoke go through dispatch2. There only the case matching the remainder of the code, by a
 * divisor from RandomSource2.nextInt(), makes the call.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public final class MyTagClickListener5 implements View.OnClickListener {
    public final BCMainMyTagActivity activity;

    public MyTagClickListener5(BCMainMyTagActivity activity) {
        this.activity = activity;
    }

    private Object dispatch2(int d, Object... args) {
        switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                this.activity.onDetailClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dispatch2(260796, view);
    }

    public Object invoke(int d, Object... args) {
        return dispatch2(d, args);
    }
}
