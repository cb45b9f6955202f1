/*
 * Sends clicks on the card zone to the my-tag activity. onClick passes the view through dispatch,
 * and the matching case calls onCardZoneClick with that view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public final class MyTagClickListener2 implements View.OnClickListener {
    public final BCMainMyTagActivity activity;

    public MyTagClickListener2(BCMainMyTagActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int i, Object... args) {
        // Only a remainder of 2824 reaches the activity; any other remainder returns null and the
        // click has no effect.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                {
                    View view = (View) args[0];
                    activity.onCardZoneClick(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dispatch(206225, view);
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
