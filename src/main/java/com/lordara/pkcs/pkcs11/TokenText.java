package com.lordara.pkcs.pkcs11;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the blank-padded UTF-8 text fields of the PKCS#11 information structures.
 */
final class TokenText
{
	private TokenText()
	{
	}

	/**
	 * @return the trimmed text, or null for an absent field
	 */
	static String of(byte[] field)
	{
		// trim also strips NUL and other control characters, not only the blank padding.
		return field == null ? null : new String(field, StandardCharsets.UTF_8).trim();
	}
}
