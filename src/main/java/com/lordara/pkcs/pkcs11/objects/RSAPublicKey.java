/*
 * Models an RSA public key with three attributes: the modulus, the modulus bit count and the
 * public exponent. These are layered on PublicKey. An instance is built empty, read from a token
 * object by session and handle, or copied from a JCA RSA public key, and getAsPublicKey turns the
 * modulus and exponent back into a JCA key through a KeyFactory. getCkAttributes appends the
 * present attributes to the superclass list.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.math.BigInteger;
import java.security.InvalidKeyException;

public class RSAPublicKey extends PublicKey
{
	public ByteArrayAttribute	modulus;
	/**
	 * Modulus length in bits, held as a long instead of bytes like the other two attributes.
	 */
	public LongAttribute	bits;
	public ByteArrayAttribute	pubExp;
	
	public RSAPublicKey()
	{
		super();
		setKeyType(CKK_RSA);
		
		modulus = new ByteArrayAttribute(CKA_MODULUS);
		bits = new LongAttribute(CKA_MODULUS_BITS);
		pubExp = new ByteArrayAttribute(CKA_PUBLIC_EXPONENT);
	}
	
	/**
	 * The superclass constructors read their attributes first; then the modulus, bit count and
	 * public exponent are fetched from the handle, in that order.
	 */
	public RSAPublicKey(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		super(pkcs11, session, objHandle);
		setKeyType(CKK_RSA);
		
		modulus = new ByteArrayAttribute(CKA_MODULUS);
		bits = new LongAttribute(CKA_MODULUS_BITS);
		pubExp = new ByteArrayAttribute(CKA_PUBLIC_EXPONENT);
		
		getAttributeValue(pkcs11, session, objHandle, modulus);
		getAttributeValue(pkcs11, session, objHandle, bits);
		getAttributeValue(pkcs11, session, objHandle, pubExp);
	}

	public RSAPublicKey(java.security.PublicKey key)
		throws InvalidKeyException
	{
		this();
		
		if(!(key instanceof java.security.interfaces.RSAPublicKey))
			throw new InvalidKeyException("Not RSA PublicKey");
		
		java.security.interfaces.RSAPublicKey rsaKey =
			(java.security.interfaces.RSAPublicKey)key;
		
		BigInteger bigNum = rsaKey.getModulus();
		modulus.setBigInteger(bigNum);
		// The bit count is explicitly marked absent so getCkAttributes leaves it out; only the
		// modulus and exponent are copied from the JCA key.
		bits.setPresent(false);
		pubExp.setBigInteger(rsaKey.getPublicExponent());
	}
		
	public static PKCS11Object getInstance(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		return new RSAPublicKey(pkcs11, session, objHandle);
	}

	/**
	 * Gets java.security.PublicKey instance.
	 */
	public java.security.PublicKey getAsPublicKey()
		throws java.security.InvalidKeyException, java.security.NoSuchAlgorithmException,
		java.security.spec.InvalidKeySpecException
	{
		// Both the modulus and the exponent must be present; the bit count is not checked, since
		// RSAPublicKeySpec takes only those two values.
		if( !(modulus.isPresent() && pubExp.isPresent()))
			throw new java.security.InvalidKeyException("Can't convert to java.security.PublicKey");
			
		BigInteger mod = modulus.getBigInteger();
		BigInteger exp = pubExp.getBigInteger();
		
		java.security.spec.RSAPublicKeySpec pubKeySpec =
			new java.security.spec.RSAPublicKeySpec(mod, exp);
			
		try
		{
			// Uses the RSA KeyFactory of one named provider; if that provider is not registered,
			// NoSuchProviderException is rethrown as NoSuchAlgorithmException with the same
			// message, keeping to the declared exceptions.
			java.security.KeyFactory keyFactory =
				java.security.KeyFactory.getInstance("RSA", "Lordara");
			return keyFactory.generatePublic(pubKeySpec);
		}
		catch(java.security.NoSuchProviderException nspe)
		{
			throw new java.security.NoSuchAlgorithmException(nspe.getMessage());
		}			
	}
	
	/**
	 * Adds the modulus, bits and exponent entries in that order, skipping any that are not
	 * present.
	 */
	public java.util.Vector getCkAttributes()
	{
		java.util.Vector ctrl = super.getCkAttributes();

		if(modulus.isPresent()) ctrl.addElement(modulus.getCkAttribute());
		if(bits.isPresent()) ctrl.addElement(bits.getCkAttribute());
		if(pubExp.isPresent()) ctrl.addElement(pubExp.getCkAttribute());

		return ctrl;
	}
	
	/**
	 * Gets reference to Modulus attribute.
	 */
	public ByteArrayAttribute getModulus() { return modulus; }
	
	/**
	 * Gets reference to Modulus Bits attribute.
	 */
	public LongAttribute getModulusBits() { return bits; }
	
	/**
	 * Gets reference to Public Exponent attribute.
	  */
	public ByteArrayAttribute getPublicExponent() { return pubExp; }
	
	/**
	 * Sets value of Modulus attribute.
	 */
	public void setModulus(java.math.BigInteger value)
	{
		modulus.setBigInteger(value);
	}
	
	/**
	 * Sets value of Modulus Bits attribute.
	 */
	public void setModulusBits(long value)
	{
		bits.setLongValue(value);
	}
	
	/**
	 * Sets value of Public Exponent attribute.
	 */
	public void setPublicExponent(java.math.BigInteger value)
	{
		pubExp.setBigInteger(value);
	}
}
