package com.lordara.license;

import java.text.SimpleDateFormat;

/**
 * The licence files' date format.
 */
public class KSDateFormat extends SimpleDateFormat {

	/**
	 * Only the pattern is passed on, so the default locale and time zone apply.
	 */
	public KSDateFormat(String pattern) {
		super(pattern);
	}
}
