package app.ui;

import android.view.ViewTreeObserver;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;

// Slides the secure web page's consult panel out once its connect button has a width.
public class WebViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BCMainWebViewSecureActivity activity;

    public WebViewLayoutListener(BCMainWebViewSecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the slide runs once and not on every later layout
        // pass.
        activity.connectButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The panel moves right by exactly the button's measured width.
        activity.zonePanel.animate().translationX(activity.connectButton.getWidth());
    }
}
