package com.melvivio.nfilter;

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
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = (this.yPosition - NFilterUtils.getStatusBarHeight(SecureInputView.getActivity(this.inputView))) - SecureInputView.getInputLayout(this.inputView).getHeight();
        SecureInputView.getInputLayout(this.inputView).setLayoutParams(layoutParams);
        SecureInputView.getInputLayout(this.inputView).setVisibility(0);
        SecureInputView.getTagLayout(this.inputView).setVisibility(0);
    }
}
