/*
 * Supplies host-based verifiers for version 1.0 license data.
 */
package com.lordara.license.v10;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.license.LicenseVerifier;

/**
 * License manager for version 1.0
 */
public class LicenseManager_v10 extends LicenseManager {
	public String licenseData;

	public LicenseManager_v10(String licenseData) {
		this.licenseData = licenseData;
	}

	@Override
	public LicenseVerifier createVerifier(String prodType) throws LicenseException {
		// prodType is ignored; every call builds a new HostLicenseVerifier over the same
		// licenseData.
		return new HostLicenseVerifier(licenseData);
	}
}
