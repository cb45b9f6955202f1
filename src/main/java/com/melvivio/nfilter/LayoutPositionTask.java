/*
 * Repositions the controller's content layout from a top offset, then shows it along with the
 * panel whose id is panelViewId. It invalidates both layouts and replaces the content's params
 * with full width and wrap-content height. Only after that does it make the content and panel
 * visible, so they appear at the new position.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

public class LayoutPositionTask implements Runnable {
    public final SecureKeypadController2 container;
    public final int topOffset;

    public LayoutPositionTask(SecureKeypadController2 container, int topOffset) {
        this.container = container;
        this.topOffset = topOffset;
    }

    @Override
    public void run() {
        SecureKeypadController2.getContentLayout(container).postInvalidate();
        SecureKeypadController2.getRootLayout(container).postInvalidate();
        // e.g. topOffset 1200, status bar 60 and content height 400 give a top margin of 740; the
        // height read is whatever the content currently measures.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // place the content just above the given offset, below the status bar
        params.topMargin = topOffset -
                NFilterUtils.getStatusBarHeight(SecureKeypadController2.getActivity(container)) -
                SecureKeypadController2.getContentLayout(container).getHeight();
        SecureKeypadController2.getContentLayout(container).setLayoutParams(params);
        SecureKeypadController2.getContentLayout(container).setVisibility(View.VISIBLE);
        // findViewById returns null if panelViewId is not in the activity's current view tree.
        SecureKeypadController2.getActivity(container).findViewById(container.panelViewId).setVisibility(View.VISIBLE);
    }
}
