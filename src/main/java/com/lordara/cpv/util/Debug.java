package com.lordara.cpv.util;

/**
 * Debug output of the certificate path validator, switched on with the system property
 * "com.lordara.cpv.debug=true".
 */
public class Debug {

	private static final boolean debug = Boolean.getBoolean("com.lordara.cpv.debug");

	public static boolean isDebug() {
		return debug;
	}

	/**
	 * Prints the exception's stack trace when debugging is on.
	 */
	public static void handleException(Throwable e) {
		if (debug)
			e.printStackTrace();
	}
}
