package com.lordara.license;

import java.io.OutputStream;

/**
 * Checks one product's licence; doVerify throws when the licence does not allow this use.
 */
public interface LicenseVerifier {

	/**
	 * Returning without an exception is the only sign of success.
	 */
	public void doVerify() throws LicenseException;

	public void setOut(OutputStream out);
}
