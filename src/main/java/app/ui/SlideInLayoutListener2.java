package app.ui;

import android.view.ViewTreeObserver;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;

/** Once the call button of BCMainCardLimitActivity is laid out, slides the call zone aside by its width. */
public class SlideInLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BCMainCardLimitActivity activity;

    public SlideInLayoutListener2(BCMainCardLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every global layout, so the translation is set again each pass; a width of zero
        // leaves the zone in place.
        activity.sArsLl.animate().translationX(activity.sArsToggleBtn.getWidth());
    }
}
