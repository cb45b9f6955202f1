/*
 * Models an RSA private key as eight byte-array attributes: the modulus, the public and private
 * exponents, both primes, both CRT exponents and the coefficient. These sit on top of the
 * attributes handled by PrivateKey. An instance is filled in one of three ways: left empty by the
 * no-argument constructor, read attribute by attribute from a token object through a PKCS11
 * session and object handle, or copied from a JCA RSA key. The setters and getters share the same
 * attribute objects. getCkAttributes turns whichever of them are present into entries appended to
 * the superclass list.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.security.InvalidKeyException;
import java.security.interfaces.RSAPrivateCrtKey;

public class RSAPrivateKey extends PrivateKey
{
	/**
	 * Each field holds one CKA_ attribute stored as bytes; setBigInteger converts a BigInteger
	 * into it, and isPresent decides whether getCkAttributes includes it.
	 */
	public ByteArrayAttribute	modulus;
	public ByteArrayAttribute	pubExp, privExp;
	public ByteArrayAttribute	p, q;
	public ByteArrayAttribute	exp1, exp2;
	public ByteArrayAttribute	coff;
	
	/**
	 * Builds an RSA private key with key type CKK_RSA and the eight attribute holders created,
	 * with no value set by this constructor.
	 */
	public RSAPrivateKey()
	{
		super();
		setKeyType(CKK_RSA);
		
		modulus = new ByteArrayAttribute(CKA_MODULUS);
		pubExp = new ByteArrayAttribute(CKA_PUBLIC_EXPONENT);
		privExp = new ByteArrayAttribute(CKA_PRIVATE_EXPONENT);
		p = new ByteArrayAttribute(CKA_PRIME_1);
		q = new ByteArrayAttribute(CKA_PRIME_2);
		exp1 = new ByteArrayAttribute(CKA_EXPONENT_1);
		exp2 = new ByteArrayAttribute(CKA_EXPONENT_2);
		coff = new ByteArrayAttribute(CKA_COEFFICIENT);		
	}
	
	/**
	 * Reads an existing token object: the superclass constructors handle their own attributes
	 * first, then each of the eight RSA attributes is fetched from the object handle in the given
	 * session, and any PKCS11Exception ends construction.
	 */
	public RSAPrivateKey(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		super(pkcs11, session, objHandle);
		setKeyType(CKK_RSA);
	
		modulus = new ByteArrayAttribute(CKA_MODULUS);
		pubExp = new ByteArrayAttribute(CKA_PUBLIC_EXPONENT);
		privExp = new ByteArrayAttribute(CKA_PRIVATE_EXPONENT);
		p = new ByteArrayAttribute(CKA_PRIME_1);
		q = new ByteArrayAttribute(CKA_PRIME_2);
		exp1 = new ByteArrayAttribute(CKA_EXPONENT_1);
		exp2 = new ByteArrayAttribute(CKA_EXPONENT_2);
		coff = new ByteArrayAttribute(CKA_COEFFICIENT);
		
		getAttributeValue(pkcs11, session, objHandle, modulus);
		getAttributeValue(pkcs11, session, objHandle, pubExp);
		getAttributeValue(pkcs11, session, objHandle, privExp);
		getAttributeValue(pkcs11, session, objHandle, p);
		getAttributeValue(pkcs11, session, objHandle, q);
		getAttributeValue(pkcs11, session, objHandle, exp1);
		getAttributeValue(pkcs11, session, objHandle, exp2);
		getAttributeValue(pkcs11, session, objHandle, coff);
	}
	
	/**
	 * Copies a JCA RSA key: the modulus and private exponent are always taken, while the other six
	 * values are taken only from an RSAPrivateCrtKey; for a plain RSAPrivateKey those six stay as
	 * this() left them.
	 */
	public RSAPrivateKey(java.security.PrivateKey key)
		throws InvalidKeyException
	{
		// this() runs first so the attribute holders exist before the type check; a key that is
		// not an RSA private key still gets InvalidKeyException.
		this();
	
		if(!(key instanceof java.security.interfaces.RSAPrivateKey))
			throw new InvalidKeyException("Not RSA Privatekey");

		java.security.interfaces.RSAPrivateKey rsaKey =
			(java.security.interfaces.RSAPrivateKey)key;
		
		modulus.setBigInteger(rsaKey.getModulus());
		privExp.setBigInteger(rsaKey.getPrivateExponent());
		
		if(rsaKey instanceof RSAPrivateCrtKey)
		{
			RSAPrivateCrtKey crtKey = (RSAPrivateCrtKey)rsaKey;
			this.pubExp.setBigInteger(crtKey.getPublicExponent());
			this.p.setBigInteger(crtKey.getPrimeP());
			this.q.setBigInteger(crtKey.getPrimeQ());
			this.exp1.setBigInteger(crtKey.getPrimeExponentP());
			this.exp2.setBigInteger(crtKey.getPrimeExponentQ());
			this.coff.setBigInteger(crtKey.getCrtCoefficient());
		}
	}

	/**
	 * Returns the handle-reading constructor's result typed as PKCS11Object, the same getInstance
	 * shape that SecretKey's dispatch calls on other key classes.
	 */
	public static PKCS11Object getInstance(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		return new RSAPrivateKey(pkcs11, session, objHandle);
	}
	
	/**
	 * Appends to the superclass list only the RSA attributes whose isPresent is true, in field
	 * order, so the list length depends on how the key was filled.
	 */
	public java.util.Vector getCkAttributes()
	{
		java.util.Vector ctrl = super.getCkAttributes();

		if(modulus.isPresent()) ctrl.addElement(modulus.getCkAttribute());
		if(pubExp.isPresent()) ctrl.addElement(pubExp.getCkAttribute());
		if(privExp.isPresent()) ctrl.addElement(privExp.getCkAttribute());
		if(p.isPresent()) ctrl.addElement(p.getCkAttribute());
		if(q.isPresent()) ctrl.addElement(q.getCkAttribute());
		if(exp1.isPresent()) ctrl.addElement(exp1.getCkAttribute());
		if(exp2.isPresent()) ctrl.addElement(exp2.getCkAttribute());
		if(coff.isPresent()) ctrl.addElement(coff.getCkAttribute());

		return ctrl;
	}
	
	/**
	 * Gets reference to Coefficient attribute.
	 */
	public ByteArrayAttribute getCoefficient() { return coff; }
	
	/**
	 * Gets reference to Exponent 1 attribute.
	 */
	public ByteArrayAttribute getExponent1() { return exp1; }
	
	/**
	 * Gets reference to Exponent 2 attribute.
	 */
	public ByteArrayAttribute getExponent2() { return exp2; }
	
	/**
	 * Gets reference to Modulus attribute.
	 */
	public ByteArrayAttribute getModulus() { return modulus; }
	
	/**
	 * Gets reference to Prime 1 attribute.
	 */
	public ByteArrayAttribute getPrime1() { return p; }
	
	/**
	 * Gets reference to Prime 2 attribute.
	 */
	public ByteArrayAttribute getPrime2() { return q; }
	
	/**
	 * Gets reference to Private Exponent attribute.
	 */
	public ByteArrayAttribute getPrivateExponent() { return privExp; }
	
	/**
	 * Gets reference to Public Exponent attribute.
	 */
	public ByteArrayAttribute getPublicExponent() { return pubExp; }
	
	/**
	 * Sets value of Coefficient attribute.
	 */
	public void setCoefficient(java.math.BigInteger value)
	{
		// Setters write into the shared attribute object, so a reference obtained earlier from
		// getCoefficient or the other getters sees the new value.
		coff.setBigInteger(value);
	}
	
	/**
	 * Sets value of Exponent 1 attribute.
	 */
	public void setExponent1(java.math.BigInteger value)
	{
		exp1.setBigInteger(value);
	}
	
	/**
	 * Sets value of Exponent 2 attribute.
	 */
	public void setExponent2(java.math.BigInteger value)
	{
		exp2.setBigInteger(value);
	}
	
	/**
	 * Sets value of Modulus attribute.
	 */
	public void setModulus(java.math.BigInteger value)
	{
		modulus.setBigInteger(value);
	}
	
	/**
	 * Sets value of Prime 1 attribute.
	 */
	public void setPrime1(java.math.BigInteger value)
	{
		p.setBigInteger(value);
	}
	
	/**
	 * Sets value of Prime 2 attribute.
	 */
	public void setPrime2(java.math.BigInteger value)
	{
		q.setBigInteger(value);
	}
	
	/**
	 * Sets value of Private Exponent attribute.
	 */
	public void setPrivateExponent(java.math.BigInteger value)
	{
		privExp.setBigInteger(value);
	}
	
	/**
	 * Sets value of Public Exponent attribute.
	 */
	public void setPublicExponent(java.math.BigInteger value)
	{
		pubExp.setBigInteger(value);
	}
}
