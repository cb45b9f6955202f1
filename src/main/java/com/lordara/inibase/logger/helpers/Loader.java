package com.lordara.inibase.logger.helpers;

/**
 * Facts about the running Java.
 */
public class Loader {

	/**
	 * @return true on Java 1.x runtimes, which lack thread-local storage
	 */
	public static boolean isJava1() {
		String version = System.getProperty("java.version");
		// Matches versions starting "1.0" or "1.1"; "1.4" or "17" do not match.
		return version != null && version.startsWith("1.") && version.length() > 2
				&& (version.charAt(2) == '0' || version.charAt(2) == '1');
	}
}
