/*
 * Finds where the owner's overlay view sits in its window, then asks the owner's secure keypad to
 * show input at that vertical offset, sized by the grid calculator's item size.
 */
package com.melvivio.nfilter;

import com.melvivio.nfilter.command.view.NFilterTO;

public class CharPositionRunnable implements Runnable {
    public final NFilterChar owner;

    public CharPositionRunnable(NFilterChar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int[] pos = new int[2];
        // pos receives {x, y}, and only y is passed on.
        NFilterChar.getOverlayView(owner).getLocationInWindow(pos);

        NFilterChar.getSecureKeypad(owner).showSecureInput(NFilterTO.decodeText(""),
                NFilterChar.getGridCalculator(owner).getItemSize(), pos[1]);
    }
}
