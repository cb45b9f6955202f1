/*
 * Persists one boolean as its text form in an app-private file and parses it back, with file names
 * and log text produced by XOR decoders such as decodeText below. saveFlag turns any failure into
 * a log line, while loadFlag lets failures, such as a missing file, reach the caller.
 */
package com.melvivio.nfilter;

import android.content.Context;

import com.melvivio.nfilter.util.NFilterLOG;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class BooleanFileStore {
    private Context context;

    public BooleanFileStore(Context context) {
        this.context = context;
    }

    public void saveFlag(boolean val) {
        String valStr = "" + val;
        byte[] data = valStr.getBytes();
        try {
            // MODE_PRIVATE replaces any earlier contents, so the file holds only the latest value
            // written.
            FileOutputStream fos = context.openFileOutput(decodeText(""), Context.MODE_PRIVATE);
            fos.write(data);
            fos.close();
        } catch (Exception e) {
            NFilterLOG.i(KeypadView.decodeText(""), decodeText("") + e);
        }

    }

    public boolean loadFlag() throws Exception {
        FileInputStream fis = context.openFileInput(KeypadView.decodeText(""));
        // The buffer is sized from available(), and reads repeat until read returns -1 at end of
        // input.
        byte[] data = new byte[fis.available()];

        int count;
        do {
            count = fis.read(data);
        } while(count != -1);

        fis.close();
        String valStr = new String(data);
        // parseBoolean gives true only for "true" in any letter case; any other text gives false.
        return Boolean.parseBoolean(valStr);
    }
    
    /**
     * XORs characters from the end backward, alternating 0x37 and 0x3d, so the last character
     * always uses 0x37; for length 3, indexes 2 and 0 use 0x37 and index 1 uses 0x3d.
     */
    public static String decodeText(String text) {
    	int length = text.length();
    	char[] chars = new char[length];
    	int i = length - 1;
    	while (i >= 0) {
    		char c = text.charAt(i);
    		chars[i] = (char) (c ^ 0x37);
    		i--;
    		if (i < 0) {
    			break;
    		}
    		c = text.charAt(i);
    		chars[i] = (char) (c ^ 0x3d);
    		i--;
    	}
    	return new String(chars);
    }
}
