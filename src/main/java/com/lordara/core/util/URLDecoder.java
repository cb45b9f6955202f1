package com.lordara.core.util;

import java.io.UnsupportedEncodingException;

/**
 * Reverses URLEncoder: '+' becomes a space and each "%XY" one octet of the charset's encoding.
 */
public class URLDecoder {

	/**
	 * Decodes with the platform charset.
	 */
	public static String decode(String s) {
		try {
			return decode(s, null);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * @param charset the charset of the encoded octets, null for the platform charset
	 */
	public static String decode(String s, String charset) throws UnsupportedEncodingException {
		return java.net.URLDecoder.decode(s,
				(charset == null) ? java.nio.charset.Charset.defaultCharset().name() : charset);
	}
}
