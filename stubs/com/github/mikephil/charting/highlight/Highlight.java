/*
 * Stand-in for MPAndroidChart's Highlight (v2 API; com.github.PhilJay:MPAndroidChart, not served by a
 * registry): the touched value handed to MarkerView.refreshContent, whose caller reads nothing of it.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
