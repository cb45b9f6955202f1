/*
 * Tears down a view tree to release drawable and bitmap references. recycleView detaches drawable
 * callbacks, clears backgrounds and images, recycles drawing caches, and removes children
 * depth-first, clearing each child's subtree after detaching it. A private constructor blocks
 * instances, and decodeText is a separate XOR string decoder.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Static utility methods for view lifecycle management.
 */
public class ViewUtils {

    /**
     * Recursively clears all drawable callbacks and backgrounds from the
     * given view tree.
     */
    public static void recycleView(View view) {
        // A null view returns at once, which also guards each recursive call.
        if (view == null) return;

        if (view.getBackground() != null) {
            // Clearing the callback stops the drawable from holding a reference back to this view.
            view.getBackground().setCallback(null);
        }
        view.setBackgroundResource(0);

        if (view.getDrawingCache() != null) {
            // Recycling frees the cached bitmap's pixels, so that bitmap must not be drawn again.
            view.getDrawingCache().recycle();
        }

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int vgCount = vg.getChildCount();
            // Walk backwards so removing a child does not shift the ones still to visit
            for (int i = vgCount - 1; i >= 0; i--) {
                View child = vg.getChildAt(i);
                vg.removeView(child);
                // The child is detached from its parent before its own subtree is cleared.
                recycleView(child);
            }
            // AdapterView throws UnsupportedOperationException from removeAllViews, so that call
            // is skipped for it.
            if (!(view instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }

        if (view instanceof ImageView) {
            ImageView imgview = (ImageView) view;
            if (imgview.getDrawable() != null) {
                imgview.getDrawable().setCallback(null);
            }
            imgview.setImageDrawable(null);
            if (imgview.getBackground() != null) {
                imgview.getBackground().setCallback(null);
            }
            imgview.setBackgroundResource(0);
        }

        if (view instanceof ImageButton) {
            ImageButton imgview = (ImageButton) view;
            if (imgview.getDrawable() != null) {
                imgview.getDrawable().setCallback(null);
            }
            imgview.setImageDrawable(null);
            if (imgview.getBackground() != null) {
                imgview.getBackground().setCallback(null);
            }
            imgview.setBackgroundResource(0);
        }
    }

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private ViewUtils() {}

    /**
     * Walks backward, XORing the last character with 0x10 and the one before with 7, alternating;
     * for length 2, index 1 uses 0x10 and index 0 uses 7.
     */
    public static String decodeText(String text) {
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char c = text.charAt(i);
            chars[i] = (char) (c ^ 0x10);
            i--;
            if (i < 0) {
                break;
            }
            c = text.charAt(i);
            chars[i] = (char) (c ^ 7);
            i--;
        }
        return new String(chars);
    }
}
