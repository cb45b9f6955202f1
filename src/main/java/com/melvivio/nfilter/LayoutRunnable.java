package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

public class LayoutRunnable implements Runnable {
    public final SecureEditLayout owner;
    public final int topOffset;

    @Override
    public void run() {
        SecureEditLayout.getBackgroundView(owner).postInvalidate ();
        SecureEditLayout.getMessageView(owner).postInvalidate ();
        final RelativeLayout.LayoutParams tagLayout = new RelativeLayout.LayoutParams (-1, -2);
        tagLayout.topMargin = topOffset - NFilterUtils.getStatusBarHeight(SecureEditLayout.getActivity(owner)) - SecureEditLayout.getBackgroundView(owner).getHeight ();
        SecureEditLayout.getBackgroundView(owner).setLayoutParams (tagLayout);
        SecureEditLayout.getBackgroundView(owner).setVisibility (View.VISIBLE);
        SecureEditLayout.getTagLayout(owner).setVisibility (View.VISIBLE);
    }

    public LayoutRunnable(SecureEditLayout owner, final int topOffset) {
        this.owner = owner;
        this.topOffset = topOffset;
    }
}
