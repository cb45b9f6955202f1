package com.lordara.xsafe.util;

import android.os.Environment;

/**
 * State of the device's external storage.
 */
public class AndroidExternalStorage {

    /**
     * @return true when external storage is mounted for reading and writing
     */
    public static boolean isWritable() {
        // Read-only mounts and every other state count as not writable; the constant-first equals
        // also copes with a null state.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
