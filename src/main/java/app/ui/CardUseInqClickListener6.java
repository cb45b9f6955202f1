/*
 * Forwards each view click to the held activity's onSmartArsCloseClick when the dispatch code
 * lands on case 2824. Dispatch returns null in every case, and invoke lets other code drive the
 * same path with any code.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public final class CardUseInqClickListener6 implements View.OnClickListener {
    public final IxdeDorUseInqActivity activity;

    public CardUseInqClickListener6(IxdeDorUseInqActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View v = (View) args[0];

                activity.onSmartArsCloseClick(v);
        }
        return null;
    }

    public final void onClick(View v) {
        dispatch(315367, v);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
