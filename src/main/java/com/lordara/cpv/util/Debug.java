package com.lordara.cpv.util;

/**
 * Debug output of the certificate path validator; CRLStoreManager switches it from its
 * configuration.
 */
public class Debug {

	public static boolean debug = false;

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
