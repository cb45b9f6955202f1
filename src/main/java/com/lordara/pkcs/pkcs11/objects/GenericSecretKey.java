/*
 * Models a generic secret key as a value byte array plus an optional length, with the key type
 * CKK_GENERIC_SECRET. It is built empty, from a JCA secret key's encoded bytes, or by reading
 * value and length from a token object. getAsSecretKey wraps the value back into a SecretKeySpec.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Constants;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.SecretKeySpec;

public class GenericSecretKey extends SecretKey
{
	public ByteArrayAttribute value;
	public LongAttribute len;

	public GenericSecretKey()
	{
		setKeyType(PKCS11Constants.CKK_GENERIC_SECRET);
		value = new ByteArrayAttribute(PKCS11Constants.CKA_VALUE);
		len = new LongAttribute(PKCS11Constants.CKA_VALUE_LEN);
	}

	public GenericSecretKey(javax.crypto.SecretKey key) throws InvalidKeyException
	{
		this();

		value.setBytes(key.getEncoded());
		// The length is kept out of the template, so only the raw bytes describe the key.
		len.setPresent(false);
	}

	public GenericSecretKey(PKCS11 module, long session, long object) throws PKCS11Exception
	{
		super(module, session, object);

		setKeyType(PKCS11Constants.CKK_GENERIC_SECRET);
		value = new ByteArrayAttribute(PKCS11Constants.CKA_VALUE);
		len = new LongAttribute(PKCS11Constants.CKA_VALUE_LEN);

		// A value the token refuses to reveal is marked present and sensitive instead of throwing.
		PKCS11Object.getAttributeValue(module, session, object, value);
		PKCS11Object.getAttributeValue(module, session, object, len);
	}

	public static PKCS11Object getInstance(PKCS11 module, long session, long object)
		throws PKCS11Exception
	{
		return new GenericSecretKey(module, session, object);
	}

	public javax.crypto.SecretKey getAsSecretKey()
			throws InvalidKeyException,
				NoSuchAlgorithmException, InvalidKeySpecException
	{
		// Only presence is checked. The algorithm name handed to SecretKeySpec is the fixed string
		// GENERIC, not the source key's algorithm.
		if ( !(value.isPresent()) )
			throw new InvalidKeyException("Can't convert to javax.crypto.SecretKey");

		byte[] v = value.getBytes();
		return new SecretKeySpec(v, "GENERIC");
		
	}

	@Override
	public Vector getCkAttributes()
	{
		Vector attrs = super.getCkAttributes();
		if ( value.isPresent() )
			attrs.addElement(value.getCkAttribute());
		if ( len.isPresent() )
			attrs.addElement(len.getCkAttribute());

		return attrs;
	}

	public LongAttribute getLen()
	{
		return len;
	}

	public ByteArrayAttribute getValue()
	{
		return value;
	}

	public void setLen(long v)
	{
		len.setLongValue(v);
	}

	public void setValue(byte[] v)
	{
		value.setBytes(v);
	}
}
