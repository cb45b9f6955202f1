package net.melvivio.d3o.scan;

/**
 * Holds only a static helper; callers get back exactly the string they pass in.
 */
public final class StringDecoder {

	// string helper: hands back its input
	public static String decode(String value) {
		return value;
	}
}
