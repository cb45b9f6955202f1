package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.data.CK_MECHANISM;

/**
 * A PKCS#11 mechanism with its optional parameter (e.g. the IV of a CBC mechanism).
 */
public class Mechanism
{
	/**
	 * These constants are shared instances; setParameter on one changes the parameter that every
	 * user of it sees.
	 */
	public static final Mechanism RSA_PKCS = new Mechanism(0x00000001L);
	public static final Mechanism DES3_ECB = new Mechanism(0x00000132L);
	public static final Mechanism DES3_CBC = new Mechanism(0x00000133L);
	public static final Mechanism SEED_ECB = new Mechanism(0x00000651L);
	public static final Mechanism SEED_CBC = new Mechanism(0x00000652L);
	public static final Mechanism SEED_CBC_PAD = new Mechanism(0x00000655L);

	public long mechanismCode;
	public Object parameter;

	public Mechanism(long mechanismCode)
	{
		this.mechanismCode = mechanismCode;
	}

	public long getMechanismCode()
	{
		return mechanismCode;
	}

	public void setParameter(Object parameter)
	{
		this.parameter = parameter;
	}

	/**
	 * @return the CK_MECHANISM structure handed to the module
	 */
	public CK_MECHANISM getCkMechanism()
	{
		// A new structure on each call, but pParameter refers to the same parameter object, not a
		// copy.
		CK_MECHANISM m = new CK_MECHANISM();
		m.type = mechanismCode;
		m.pParameter = parameter;
		return m;
	}
}
