/*
 * Stores and reads strings and booleans in one app-private SharedPreferences file, logging each
 * key and value through Logger2 on every read and write. Callers take the shared instance from
 * getInstance and pass a Context with each call, since no Context is held.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.log.Logger2;

public class PrefStore {	
	private static final String PREF_NAME = "wisemobile_web_preference";
		
	public static PrefStore model;
	/**
	 * Creates the instance lazily on the first call; every later call returns that same object.
	 */
	public static PrefStore getInstance() {
		if (model == null) {
			model = new PrefStore();
		}
		return model;
	}

	public void putString(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();		
		editor.putString(key, value);
		Logger2.logDebug("key: %s, value: %s", key, value);
		// commit writes synchronously before returning, so a read made right after sees the new
		// value.
		editor.commit();
	}
	
	public void putBoolean(Context context, String key, boolean value) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME ,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		Logger2.logDebug("key: %s, value: %s", key, value);
		editor.commit();
	}
	
	public boolean getBoolean2(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// A key never stored reads as false.
		boolean data = prefs.getBoolean(key, false);
		Logger2.logDebug("key: %s, value: %s", key, data);
		return data;
	}
	
	public String getString2(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// A key never stored reads as an empty string.
		String data = prefs.getString(key, "");
		Logger2.logDebug("key: %s, value: %s", key, data);
		return data;
	}
}
