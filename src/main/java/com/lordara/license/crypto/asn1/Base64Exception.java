package com.lordara.license.crypto.asn1;

import java.io.IOException;

/**
 * Thrown by Base64InputStream on text that is not valid Base64.
 */
public class Base64Exception extends IOException {

	/**
	 * As an IOException it passes through the stream methods' throws clauses.
	 */
	public Base64Exception(String msg) {
		super(msg);
	}
}
