/*
 * Forwards touches on a view to the IxdeDorUseInfoActivity's onSelectorTwoClick, either directly
 * or through dispatch by call number.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class CardUseInfoTouchListener implements View.OnTouchListener {
    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoTouchListener(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.onSelectorTwoClick();

        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after the activity is notified.
        return false;
    }

    // 호출 번호로 메서드 분기
    public Object dispatch(int id, Object... args) {
        // Remainder 3204 returns onTouch's boolean result boxed; any other remainder returns null.
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 3204:
                return onTouch((View) args[0], (MotionEvent) args[1]);
            default:
                return null;
        }
    }
}
