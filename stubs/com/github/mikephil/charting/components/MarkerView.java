/*
 * Stand-in for MPAndroidChart's MarkerView (v2 API; com.github.PhilJay:MPAndroidChart, not served by a
 * registry): the layout shown over a touched chart value, inflated into this view; subclasses fill it
 * for an entry and place it by their offsets.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // The library also measures and lays out the inflated view here; this stub doesn't.
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public abstract void refreshContent(Entry e, Highlight highlight);

    public abstract int getXOffset(float xpos);

    public abstract int getYOffset(float ypos);
}
