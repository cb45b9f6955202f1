package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.data.CK_INFO;

/**
 * General information about a PKCS#11 module; the blank-padded texts are trimmed.
 */
public class Info
{
	public String manufacturerID;
	public String description;

	/**
	 * A null text field from the module stays null rather than becoming an empty string.
	 */
	public Info(CK_INFO info)
	{
		manufacturerID = TokenText.of(info.manufacturerID);
		description = TokenText.of(info.libraryDescription);
	}

	public String getManufacturerID()
	{
		return manufacturerID;
	}

	public String getDescription()
	{
		return description;
	}
}
