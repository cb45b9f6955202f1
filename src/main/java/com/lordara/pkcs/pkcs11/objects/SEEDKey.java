/*
 * Models a SEED secret key whose only attribute of its own is the raw key value, set on top of the
 * SecretKey attributes under a numeric key-type constant. It is built empty, read from a token
 * object, or copied from a JCA secret key's encoded bytes, and getAsSecretKey wraps the value back
 * into a SecretKeySpec.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

public class SEEDKey extends SecretKey
{
	public ByteArrayAttribute	value;
	
	public SEEDKey()
	{
		super();
		// vendor-defined SEED key type
		setKeyType(3728959909L);
		
		value = new ByteArrayAttribute(CKA_VALUE);
	}
	
	public SEEDKey(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		super(pkcs11, session, objHandle);
		// Same key-type constant as the no-argument constructor and SecretKey.getInstance's
		// dispatch; the three have to match.
		setKeyType(3728959909L);
		
		value = new ByteArrayAttribute(CKA_VALUE);
		getAttributeValue(pkcs11, session, objHandle, value);
	}

	/**
	 * getEncoded bytes go through setValue, so a JCA key whose encoding is not 16 bytes is
	 * rejected here with InvalidKeyException.
	 */
	public SEEDKey(javax.crypto.SecretKey key)
		throws java.security.InvalidKeyException
	{
		this();
		setValue(key.getEncoded());
	}
	
	public static PKCS11Object getInstance(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		return new SEEDKey(pkcs11, session, objHandle);
	}

	/**
	 * Gets javax.crypto.SecretKey instance.
	 */
	public javax.crypto.SecretKey getAsSecretKey()
		throws java.security.InvalidKeyException, java.security.NoSuchAlgorithmException,
		java.security.spec.InvalidKeySpecException
	{
		// The value must be present; its bytes are wrapped as they are, under the algorithm name
		// SEED.
		if(!value.isPresent())
			throw new java.security.InvalidKeyException("Can't convert to javax.crypto.SecretKey");
			
		byte[] key = value.getBytes();
		return new javax.crypto.spec.SecretKeySpec(key, "SEED");
	}

	public java.util.Vector getCkAttributes()
	{
		java.util.Vector ctrl = super.getCkAttributes();

		if(value.isPresent()) ctrl.addElement(value.getCkAttribute());

		return ctrl;
	}

	/**
	 * Gets reference to Value attribute.
	 */
	public ByteArrayAttribute getValue() { return value; }
	
	/**
	 * Sets value of Value attribute.
	 */
	public void setValue(byte[] value)
		throws java.security.InvalidKeyException
	{
		// Accepts exactly 16 bytes: a 16-byte array is stored, while 15 or 24 bytes throw
		// InvalidKeyException with no message, before anything is stored.
		if(value.length != 16)
			throw new java.security.InvalidKeyException();
	
		this.value.setBytes(value);
	}
}
