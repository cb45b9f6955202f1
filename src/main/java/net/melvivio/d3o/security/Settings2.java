/*
 * Holds fixed settings: version 2, a disabled flag and four texts decoded once when the class
 * loads.
 */
package net.melvivio.d3o.security;

public final class Settings2 {

	public static final int VERSION = 2;
	public static final boolean ENABLED = false;

	public static final String PREFIX_TEXT = StringCipher.decode("");
	public static final String MIDDLE_TEXT = StringCipher.decode("");
	public static final String SUFFIX_TEXT = StringCipher.decode("");

	public static final String EXTRA_TEXT = StringCipher.decode("");

}
