package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

/**
 * Touching the card zone opens the bank choice (IxdeDorUseInqActivity.showBankPopup).
 */
public final class CardUseInqTouchListener implements View.OnTouchListener {
    public final IxdeDorUseInqActivity activity;

    public CardUseInqTouchListener(IxdeDorUseInqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only lifting the finger opens the popup. Returning true consumes every event, so the
        // view's own click handling never runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.showBankPopup();
        }
        return true;
    }
}
