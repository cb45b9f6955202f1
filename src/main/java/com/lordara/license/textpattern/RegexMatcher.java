package com.lordara.license.textpattern;

import java.util.regex.Pattern;

/**
 * Regular expressions for PatternUtil, on java.util.regex.
 */
public class RegexMatcher {

	/**
	 * Pattern.matches needs the whole input to match, not just a part, and compiles the regex on
	 * each call.
	 */
	public static boolean matches(String regex, String input) {
		return Pattern.matches(regex, input);
	}

	public static Pattern compile(String regex) {
		return Pattern.compile(regex);
	}
}
