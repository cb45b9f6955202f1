/*
 * A ViewPager whose finger-driven paging can be switched off: both touch handlers forward events
 * to the standard pager only while pagingEnabled is true, and release and reset toggle that flag.
 */
package com.ixdedor.bcsmartapp.common.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    /**
     * PagingEnabled가 false인경우 손가락으로 애니메이션되는 페이징 비활성
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        try {
            // When paging is off, returning false leaves touches with the child views instead of
            // intercepting them.
            if (this.pagingEnabled) {
                result = super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        try {

            // While disabled, returning false reports the event as not consumed by this pager.
            if (this.pagingEnabled) {
                result = super.onTouchEvent(event);
            }
        } catch (Exception e) {
        }

        return result;
    }

    public void reset() {
        this.pagingEnabled = true;
    }

    /**
     * 스크롤을 막습니다.
     */
    public void release() {
        this.pagingEnabled = false;
    }
}
