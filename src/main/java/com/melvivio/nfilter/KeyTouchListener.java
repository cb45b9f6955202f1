/*
 * Gives press feedback on keypad buttons. On touch down it finds the touched view's tag in codes,
 * asks the owner for a next index out of 10, stores the code at that index as the last index and
 * presses that button. On touch up it releases the button and passes the touch to the owner's key
 * press routine.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class KeyTouchListener implements View.OnTouchListener {
    public final NFilterKeyPad owner;
    public final int[] codes, keys;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction () == MotionEvent.ACTION_DOWN) {
            NFilterKeyPad.setLastIndex(owner, codes [owner.getNextIndexWithoutMe (10, NFilterKeyPad.indexOfValue(owner, Integer.valueOf(NFilterKeyPad.tagOf (owner, v)), codes)) ]);
            owner.keyButtons[NFilterKeyPad.getLastIndex (owner)].setPressed(true);
        }else if (event.getAction () == MotionEvent.ACTION_UP) {
            // Uses the index stored at touch down, so the same button that was pressed is
            // released.
            owner.keyButtons [NFilterKeyPad.getLastIndex (owner)].setPressed (false);
            NFilterKeyPad.pressKey(owner, v, keys);
        }
        // Returning false leaves click handling to the view.
        return false;
    }

    public KeyTouchListener(NFilterKeyPad owner,
                     int[] codes,
                     int[] keys) {
        this.owner = owner;
        this.codes = codes;
        this.keys = keys;
    }
}
