/*
 * Replacement for the secure-element key/value store (com.atsolutions.secure.simplestore), which no
 * registry serves. It keeps each value in a file of the app's private storage, one file a key (the
 * key's UTF-8 bytes in hex as the file name). Only the members SimpleStoreWrapper calls.
 */
package com.atsolutions.secure.simplestore;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SimpleStore {

    private File dir;

    public SimpleStore(Context context) {
        dir = new File(context.getFilesDir(), "simplestore");
        dir.mkdirs();
    }

    private File fileOf(String key) {
        StringBuilder sb = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8))
            sb.append(String.format("%02x", b & 0xff));
        return new File(dir, sb.toString());
    }

    /** @return true when the value was stored */
    public boolean Set(String key, byte[] value) {
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** @return the stored value, empty when the key holds none */
    public byte[] Get(String key) {
        File f = fileOf(key);
        byte[] data = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0)
                    return new byte[0];
                off += n;
            }
            return data;
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** @return true when a value was removed */
    public boolean Del(String key) {
        return fileOf(key).delete();
    }

    public void Close() {
        dir = null;
    }
}
