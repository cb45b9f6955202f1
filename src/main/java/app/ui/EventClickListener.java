/*
 * Forwards clicks to EventActivity.onTopButtonClick through handleEvent. handleEvent picks its
 * branch from the click code modulo a divisor derived from RandomSource2 at run time. Any
 * remainder other than the single matched case does nothing, whether it comes from onClick or from
 * dispatch.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.EventActivity;

public final class EventClickListener implements View.OnClickListener {
    public final EventActivity activity;

    public EventClickListener(EventActivity activity) {
        this.activity = activity;
    }

    private Object handleEvent(int eventCode, Object... args) {
        switch (eventCode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                activity.onTopButtonClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        handleEvent(0x530CC, view);
    }

    public Object dispatch(int eventCode, Object... args) {
        return handleEvent(eventCode, args);
    }
}
