/*
 * Places the owner's row layout just above a given vertical offset, then makes the row and tag
 * layouts visible.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

public class LayoutRunnable implements Runnable {
    public final SecureEditLayout owner;
    public final int topOffset;

    @Override
    public void run() {
        SecureEditLayout.getRowLayout(owner).postInvalidate ();
        SecureEditLayout.getRootLayout(owner).postInvalidate ();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height taken from the
        // content.
        final RelativeLayout.LayoutParams tagLayout = new RelativeLayout.LayoutParams (-1, -2);
        // Example: offset 800, status bar 60 and row height 100 put the row's top at 640, so its
        // bottom lands at 740, the offset minus the status bar.
        tagLayout.topMargin = topOffset - NFilterUtils.getStatusBarHeight(SecureEditLayout.getActivity(owner)) - SecureEditLayout.getRowLayout(owner).getHeight ();
        SecureEditLayout.getRowLayout(owner).setLayoutParams (tagLayout);
        SecureEditLayout.getRowLayout(owner).setVisibility (View.VISIBLE);
        SecureEditLayout.getTagLayout(owner).setVisibility (View.VISIBLE);
    }

    public LayoutRunnable(SecureEditLayout owner, final int topOffset) {
        this.owner = owner;
        this.topOffset = topOffset;
    }
}
