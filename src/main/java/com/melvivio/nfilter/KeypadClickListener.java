/*
 * Handles a number key press in one of two modes, set by the constructor used. With a keypad view
 * it only sets that view's state; with a ButtonKeypad host it records the press. A recorded press
 * stores an encrypted byte of the pressed code and a digit string built from engine bytes with the
 * key's position written in. It then joins all stored strings into the config's input bytes and
 * dispatches input focus.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;

public class KeypadClickListener implements View.OnClickListener {
    public final ButtonKeypad host;
    public final int[] codes, keys;
    public final NFilterKeypadView keypadLayout;

    @Override
    public void onClick(View view) {
        if (keypadLayout != null) {
            NFilterKeypadView.setState(this.keypadLayout, 660169175562888022L);
            return;
        }
        // Once the press count equals the maximum length, further presses are ignored.
        if (ButtonKeypad.getMaxLength(host) == ButtonKeypad.getPressCount(host)) {
            return;
        }
        ButtonKeypad.setDeleting(host, false);
        byte[] bytes = host.engine.getBlockSlice(1, 10);
        // Masking with 0xff maps a signed byte to 0..255; for example, byte -1 becomes 255.
        int firstInt = 0xff & bytes[0];
        int secondInt = 0xff & bytes[1];

        int[] newKeys = host.engine.bytesToDigits10(firstInt);
        // The view tag selects the code, and that code's position in keys is stored, or -1 if it
        // is not there.
        int kc = indexOf(codes [((Integer)view.getTag()).intValue()], keys);

        // secondInt indexes newKeys directly, so it must be below newKeys' length.
        newKeys[secondInt] = kc;

        // get a string of the permuted keys
        String permutatedKeyStr = "";
        // Example: newKeys {3,0,7} yields "307".
        for (int newKey : newKeys) {
            permutatedKeyStr += "" + newKey;
        }

        ButtonKeypad.getKeyCodes(host)[ButtonKeypad.getPressCount(host)] = NFilterUtils.getInstance().encrypt(("" + codes[((Integer) view.getTag()).intValue()]).getBytes())[0];
        ButtonKeypad.getKeyLabels(host)[ButtonKeypad.getPressCount(host)] = permutatedKeyStr;
        ButtonKeypad.incrementPressCount(host);
        String com_str = "";
        // The full string is rebuilt from all presses on every press; for example, labels "307"
        // and "512" give "307512".
        for (int i = 0; i < ButtonKeypad.getPressCount(host); i++) {
            if (!ButtonKeypad.getKeyLabels(host)[i].equals(null)) {
                com_str += ButtonKeypad.getKeyLabels(host)[i] + "";
            } else {
                NFilterLOG.i(SecurityHelper.decodeString(""),
                        BooleanFileStore.decodeText(""));
            }
        }
        host.config.setInputBytes(com_str.getBytes());
        ButtonKeypad.dispatchInputFocus(host, 0);
    }

    public KeypadClickListener(ButtonKeypad host, int[] codes, int[] keys) {
        this.host = host;
        this.codes = codes;
        this.keys = keys;
        this.keypadLayout = null;
    }

    public KeypadClickListener(NFilterKeypadView keypadLayout2) {
        this.keypadLayout = keypadLayout2;
        this.host = null;
        this.codes = null;
        this.keys = null;
    }

    /**
     * Linear search that returns the first matching position, or -1.
     */
    private int indexOf(Integer key, int[] keys) {
        NFilterLOG.i(SecurityHelper.decodeString(""),
                BooleanFileStore.decodeText("") + key);
        for (int i = 0; i < keys.length; i++) {
            if(key == keys [i]) {
                return i;
            }
        }
        return -1;
    }
}
