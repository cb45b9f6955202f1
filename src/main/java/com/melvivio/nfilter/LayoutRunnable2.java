/*
 * Runnable that requests redraws of the input and root layouts, then places the input layout so
 * its bottom edge lands at the given y-position less the status bar, and shows it along with the
 * tag layout.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

public class LayoutRunnable2 implements Runnable {
    public final SecureInputView inputView;
    public final int yPosition;

    public LayoutRunnable2(SecureInputView secureInputView, int i) {
        this.inputView = secureInputView;
        this.yPosition = i;
    }

    public void run() {
        SecureInputView.getInputLayout(this.inputView).postInvalidate();
        SecureInputView.getRootLayout(this.inputView).postInvalidate();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Top margin is y minus status bar height minus the layout's own height; e.g. y 1200,
        // status bar 60, height 140 gives 1000. The height is read before the new params apply.
        layoutParams.topMargin = (this.yPosition - NFilterUtils.getStatusBarHeight(SecureInputView.getActivity(this.inputView))) - SecureInputView.getInputLayout(this.inputView).getHeight();
        SecureInputView.getInputLayout(this.inputView).setLayoutParams(layoutParams);
        SecureInputView.getInputLayout(this.inputView).setVisibility(View.VISIBLE);
        SecureInputView.getTagLayout(this.inputView).setVisibility(View.VISIBLE);
    }
}
