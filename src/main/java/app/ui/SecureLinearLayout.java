/*
 * A LinearLayout that sets the secure flag on its host Activity's window when it is attached and
 * clears it again when it is detached. Both steps happen only while SessionState.isReady() returns
 * false.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

// FLAG_SECURE: the host window is kept out of screenshots while this view is attached.
public class SecureLinearLayout extends LinearLayout {
    public SecureLinearLayout(Context context) {
        super(context);
    }

    public SecureLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SecureLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only an Activity context has a window to flag, so any other context skips this step.
        if (!SessionState.isReady() && this.getContext() instanceof Activity) {
            ((Activity)this.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 8192 is the numeric value of WindowManager.LayoutParams.FLAG_SECURE, so this reverses
        // the flag added on attach.
        if (!SessionState.isReady() && this.getContext() instanceof Activity) {
            ((Activity)this.getContext()).getWindow().clearFlags(8192);
        }
    }
}
