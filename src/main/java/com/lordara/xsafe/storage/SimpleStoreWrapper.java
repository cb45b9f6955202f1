/*
 * Wraps the SimpleStore key-value store with delete, write and read calls. Each call opens its own
 * store instance, performs one operation and closes it in finally, so no handle outlives a call.
 * Writes delete before setting, and reads turn an empty value into null. Every step is logged with
 * the key and the value length only.
 */
package com.lordara.xsafe.storage;

import android.content.Context;

import com.atsolutions.secure.simplestore.SimpleStore;
import com.lordara.xsafe.util.mlog.IniSafeLog;

public class SimpleStoreWrapper {
    public Context context;

    public SimpleStoreWrapper(Context context) {
        this.context = context;
    }

    /**
     * Returns the store's result of Del. A false result is passed on to the caller without an
     * exception.
     */
    public boolean deleteData(String key) {
        SimpleStore db = null;
        boolean result = false;
        String tag = "SimpleStoreWrapper";
        IniSafeLog.debug(tag, "delData: ========================================");
        try {
            IniSafeLog.debug(tag, "delData: Open, Start");
            db = new SimpleStore(context);
            IniSafeLog.debug(tag, "delData: Open, End");

            IniSafeLog.debug(tag, "delData: Del: " + describeName(key) + ", Start");
            result = db.Del(key);
            IniSafeLog.debug(tag, "delData: Del: " + describeName(key) + ", End, " + result);
        } finally {
            IniSafeLog.debug(tag, "delData: Close, Start");
            // db is null only if the constructor threw. In that case Close is skipped and the
            // exception propagates.
            if (db != null)
                db.Close();
            IniSafeLog.debug(tag, "delData: Close, End");
        }
        return result;
    }

    public boolean setData(String key, byte[] value) {
        SimpleStore db = null;
        boolean result = false;
        String tag = "SimpleStoreWrapper";
        IniSafeLog.debug(tag, "setData: ========================================");
        try {
            IniSafeLog.debug(tag, "setData: Open, Start");
            db = new SimpleStore(context);
            IniSafeLog.debug(tag, "setData: Open, End");

            IniSafeLog.debug(tag, "setData: Del: " + describeName(key) + ", Start");
            // The delete result is discarded by the next assignment, so only the outcome of Set is
            // returned.
            result = db.Del(key);
            IniSafeLog.debug(tag, "setData: Del: " + describeName(key) + ", End, " + result);

            IniSafeLog.debug(tag, "setData: Set: " + describeValue(key, value) + ", Start");
            result = db.Set(key, value);
            IniSafeLog.debug(tag, "setData: Set: " + describeName(key) + ", End, " + result);
        } finally {
            IniSafeLog.debug(tag, "setData: Close, Start");
            if (db != null)
                db.Close();
            IniSafeLog.debug(tag, "setData: Close, End");
        }
        return result;
    }

    /**
     * key must not be null. Its length is read here, so a null key throws NullPointerException
     * before any store operation runs.
     */
    public final String describeName(String key) {
        return "Name(" + key.length() + "): " + key;
    }

    /**
     * Logs only the value length, never its bytes. A null value is shown as length 0.
     */
    public final String describeValue(String key, byte[] value) {
        return value != null ? "Name(" + key.length() + "): " + key + ", Value(" + value.length + ")" : "Name(" + key.length() + "): " + key + ", Value(0): (null)";
    }

    /**
     * Callers see null for an empty entry, never a zero-length array.
     */
    public byte[] getData(String key) {
        SimpleStore db = null;
        byte[] data = null;
        String tag = "SimpleStoreWrapper";
        IniSafeLog.debug(tag, "getData: ========================================");
        try {
            IniSafeLog.debug(tag, "getData: Open, Start");
            db = new SimpleStore(context);
            IniSafeLog.debug(tag, "getData: Open, End");

            IniSafeLog.debug(tag, "getData: Get: " + describeName(key) + ", Start");
            byte[] tmp = db.Get(key);
            if (tmp.length > 0)
                data = tmp;
            IniSafeLog.debug(tag, "getData: Get: " + describeValue(key, data)+ ", End");
        } finally {
            IniSafeLog.debug(tag, "getData: Close, Start");
            if (db != null)
                db.Close();
            IniSafeLog.debug(tag, "getData: Close, End");
        }
        return data;
    }
}
