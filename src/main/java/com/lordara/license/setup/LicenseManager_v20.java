package com.lordara.license.setup;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.license.LicenseVerifier;

/**
 * Manager of a 2.0/2.1 licence file. Checking such a file needs its product entries (LicenseInfo)
 * and usage rules, which are not among these sources: every product is refused, and no
 * application id is granted.
 */
public class LicenseManager_v20 extends LicenseManager {
	public String licenseData;

	public LicenseManager_v20(String licenseData) {
		this.licenseData = licenseData;
	}

	/** @return the application id the licence grants; none is known */
	public static String getGrantText() {
		// Callers must handle null, because no application id is ever returned.
		return null;
	}

	@Override
	public LicenseVerifier createVerifier(String prodType) throws LicenseException {
		// This is thrown for every prodType. A null prodType shows as "null" in the message.
		throw new LicenseException(LicenseException.INVALID_LICENSEFILE, "2.x licence file: product " + prodType + " is not granted");
	}
}
