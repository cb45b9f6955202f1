/*
 * A WebView that reports whether it can scroll further horizontally by comparing its scroll offset
 * with the scrollable range.
 */
package com.ixdedor.bcsmartapp.common.control;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 주어진 방향(음수: 왼쪽, 그 외: 오른쪽)으로 가로 스크롤이 가능한지 여부를 반환합니다.
     */
    public boolean canScroll(int direction) {
        boolean canScroll = false;
        int offset = computeHorizontalScrollOffset();
        // The range is the content width minus the visible width, e.g. range 1000 and extent 400
        // give 600, so rightward scrolling holds while offset < 599.
        int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // A range of zero means content fits, so neither direction scrolls.
        if (range != 0) {
            if (direction < 0) {
                if (offset > 0)
                    canScroll = true;
            } else {
                if (offset < range - 1) {
                    canScroll = true;
                }
            }
        }
        return canScroll;
    }

}
