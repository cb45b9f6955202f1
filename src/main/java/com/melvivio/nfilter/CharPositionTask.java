/*
 * Runnable that reads the overlay view's screen position and passes its vertical coordinate, with
 * the grid item size, to the keypad's showSecureInput.
 */
package com.melvivio.nfilter;

public class CharPositionTask implements Runnable {

    public final NFilterChar owner;

    public CharPositionTask(NFilterChar c) {
        owner = c;
    }

    @Override
    public void run() {
        int[] pos = new int[2];
        NFilterChar.getOverlayView(owner).getLocationOnScreen(pos);
        NFilterChar.getSecureKeypad(owner).showSecureInput(DialogHelper.decodeString(""), NFilterChar.getGridCalculator(owner).getItemSize(), pos[1]);
    }

}
