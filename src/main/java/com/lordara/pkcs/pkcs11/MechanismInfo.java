package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.data.CK_MECHANISM_INFO;

/**
 * Key size range and flags of a mechanism on a token.
 */
public class MechanismInfo
{
	public long minKeySize;
	public long maxKeySize;
	public long flags;

	/**
	 * Sizes keep the module's unit, which per PKCS#11 varies by mechanism (bits or bytes).
	 */
	public MechanismInfo(CK_MECHANISM_INFO info)
	{
		minKeySize = info.ulMinKeySize;
		maxKeySize = info.ulMaxKeySize;
		flags = info.flags;
	}
}
