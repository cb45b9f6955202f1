/*
 * Opens the bank inquiry on the tag screen whenever the view this listener is set on reports a
 * touch event. The event is routed through dispatchCall.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public class TagTouchListener implements View.OnTouchListener {

    public final BCMainMyTagActivity activity;

    public TagTouchListener(final BCMainMyTagActivity activity) {
        super();
        this.activity = activity;
    }

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        switch (id % (0x5a775ccf ^ SwitchKey.value())) {
            case 3204:
                {
                    View view = (View) args[0];
                    MotionEvent motionEvent = (MotionEvent) args[1];
                    activity.showBankInquiry();
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs after showBankInquiry.
                    return false;
                }
            default:
                return null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result is unboxed to boolean, so the case reached here must return a Boolean, which
        // the touch case does by returning false.
        return (Boolean) dispatchCall(315747, v, event);
    }

    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }
}
