/*
 * Stand-in for MPAndroidChart's Highlight (v2 API; com.github.PhilJay:MPAndroidChart, not served by a
 * registry): which value of which data set is touched.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
