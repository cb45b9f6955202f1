package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;

public class KeypadClickListener implements View.OnClickListener {
    public final KeypadState host;
    public final int[] codes, keys;

    @Override
    public void onClick(View view) {
        if (KeypadState.getCurrent(host) == KeypadState.getCount(host)) {
            return;
        }
        KeypadState.setBusy(host, false);
        byte[] bytes = host.cipher.nextBytes (1, 10);
        int firstInt = (int)(0xff & bytes[0]);
        int secondInt = (int)(0xff & bytes[1]);

        int[] newKeys = host.cipher.nextPermutation(firstInt);
        int kc = indexOf(codes [((Integer)view.getTag()).intValue()], keys);

        newKeys[secondInt] = kc;

        // get a string of the permuted keys
        String permutatedKeyStr = "";
        for (int newKey : newKeys) {
            permutatedKeyStr += "" + newKey;
        }

        KeypadState.getCodes(host)[KeypadState.getCount(host)] = NFilterUtils.getInstance().encrypt(("" + codes[((Integer) view.getTag()).intValue()]).getBytes())[0];
        KeypadState.getDigits(host)[KeypadState.getCount(host)] = permutatedKeyStr;
        KeypadState.advance(host);
        String com_str = "";
        for (int i = 0; i < KeypadState.getCount(host); i++) {
            if (!KeypadState.getDigits(host)[i].equals(null)) {
                com_str += KeypadState.getDigits(host)[i] + "";
            } else {
                NFilterLOG.i(SecurityHelper.decodeString(""),
                        BooleanFileStore.decodeText(""));
            }
        }
        host.sender.send(com_str.getBytes());
        KeypadState.setState(host, 0);
    }

    public KeypadClickListener(KeypadState host, int[] codes, int[] keys) {
        this.host = host;
        this.codes = codes;
        this.keys = keys;
    }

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
