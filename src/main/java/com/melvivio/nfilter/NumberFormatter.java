/*
 * Formats an int as text, prefixing a fixed string to values below 10, negatives included, and
 * using plain digits otherwise.
 */
package com.melvivio.nfilter;

public class NumberFormatter {
    public String formatNumber(int i) {
        StringBuilder sb;
        if (i < 10) {
            sb = new StringBuilder(ViewUtils.decodeText(""));
            sb.append(i);
        } else {
            sb = new StringBuilder(i + "");
        }
        return sb.toString();
    }
}
