/*
 * Stand-in for MPAndroidChart's Entry (v2 API; com.github.PhilJay:MPAndroidChart, not served by a
 * registry): one chart value.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;

    /**
     * The library's v2 Entry also takes an x index; this stub takes only the value.
     */
    public Entry(float val) {
        this.val = val;
    }

    public float getVal() {
        return val;
    }
}
