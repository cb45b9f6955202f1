package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class KeyTouchListener implements View.OnTouchListener {
    public final KeypadLayout owner;
    public final int[] codes, keys;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction () == MotionEvent.ACTION_DOWN) {
            KeypadLayout.setCurrent(owner, KeypadLayout.getKeyCodes(owner) [owner.nextRandom (10, KeypadLayout.indexOfValue(owner, Integer.valueOf(KeypadLayout.viewIndex (owner, v)))) ]);
            owner.buttons[KeypadLayout.getIndex (owner)].setPressed(true);
        }else if (event.getAction () == MotionEvent.ACTION_UP) {
            owner.buttons [KeypadLayout.getIndex (owner)].setPressed (false);
            KeypadLayout.releaseButton(owner, v, codes, keys);
        }
        return false;
    }

    public KeyTouchListener(KeypadLayout owner,
                     int[] codes,
                     int[] keys) {
        this.owner = owner;
        this.codes = codes;
        this.keys = keys;
    }
}
