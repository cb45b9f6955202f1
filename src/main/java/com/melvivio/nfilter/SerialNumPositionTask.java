/*
 * Runnable that reads the progress view's window position and hands its y coordinate, with the
 * keypad config's item size, to the edit layout's applyCompactLayout.
 */
package com.melvivio.nfilter;

public class SerialNumPositionTask implements Runnable {
    public final NFilterSerialNum activity;

    public SerialNumPositionTask(NFilterSerialNum nFilterSerialNum) {
        this.activity = nFilterSerialNum;
    }

    public void run() {
        // getLocationInWindow fills [x, y]; only y is used.
        int[] iArr = new int[2];
        NFilterSerialNum.getProgressView(this.activity).getLocationInWindow(iArr);
        NFilterSerialNum.getEditLayout(this.activity).applyCompactLayout(NSaferCryptoWrapper.xorDecode(""), NFilterSerialNum.getKeypadConfig(this.activity).getItemSize(), iArr[1]);
    }
}
