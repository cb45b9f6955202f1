/*
 * Runnable that reads the overlay view's position in its window and passes the vertical
 * coordinate, with the grid item size, to the keypad's layoutCompact.
 */
package com.melvivio.nfilter;

public class NumPositionTask implements Runnable {

    public final NFilterNum owner;

    public NumPositionTask(NFilterNum n) {
        owner = n;
    }

    @Override
    public void run() {
        int[] pos = new int[2];
        NFilterNum.accessOverlazView(owner).getLocationInWindow(pos);
        NFilterNum.accessKeypadView(owner).layoutCompact(SecureEditLayout.decodeString(""), NFilterNum.accessGridCalculator(owner).getItemSize(), pos[1]);
    }

}
