/*
 * Holds one process-wide Android Context in a public static field, set and read directly.
 */
package com.lordara.xsafe.util;

import android.content.Context;

public class ContextManager {

	public static Context context;
	
	public static Context getContext() {
		return context;
	}
	
	public static void setContext(Context context) {
		ContextManager.context = context;
	}
	
}
