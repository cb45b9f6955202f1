/*
 * Runnable that reads the overlay view's window position and lays out the keypad view compactly at
 * that y coordinate, using the grid calculator's item size.
 */
package com.melvivio.nfilter;

public class NFilterNumPositionTask implements Runnable {
    public final NFilterNum activity;

    public NFilterNumPositionTask(NFilterNum nFilterSerialNum2) {
        this.activity = nFilterSerialNum2;
    }

    public void run() {
        // getLocationInWindow fills [x, y]; only y is used.
        int[] iArr = new int[2];
        NFilterNum.accessOverlazView(this.activity).getLocationInWindow(iArr);
        NFilterNum.accessKeypadView(this.activity).layoutCompact(ViewUtils.decodeText(""), NFilterNum.accessGridCalculator(this.activity).getItemSize(), iArr[1]);
    }
}
