/*
 * Holds the attributes shared by secret keys as boolean attributes under the CKO_SECRET_KEY object
 * class: sensitivity, extractability and six usage flags. It also dispatches to concrete key
 * classes. One static getInstance reads a token object's key type and calls the matching subclass
 * factory. The other chooses a subclass from a JCA key's algorithm name, with GenericSecretKey as
 * the fallback. Subclasses such as SEEDKey call these constructors first and then add their own
 * attributes, extending the list that getCkAttributes builds here.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

public class SecretKey extends Key
{
	/**
	 * Each field maps to one CKA_ attribute; the getters below return the attribute object, not
	 * its boolean, so callers can test isPresent before reading the value.
	 */
	public BooleanAttribute	sensitive;
	public BooleanAttribute	encrypt, decrypt;
	public BooleanAttribute	sign, verify;
	public BooleanAttribute	wrap, unwrap;
	public BooleanAttribute	extractable;
	public BooleanAttribute	always_sensitive;
	public BooleanAttribute	never_extractable;
	
	public SecretKey()
	{
		super();
		setObjectClass(CKO_SECRET_KEY);
		
		sensitive = new BooleanAttribute(CKA_SENSITIVE);
		encrypt = new BooleanAttribute(CKA_ENCRYPT);
		decrypt = new BooleanAttribute(CKA_DECRYPT);
		sign = new BooleanAttribute(CKA_SIGN);
		verify = new BooleanAttribute(CKA_VERIFY);
		wrap = new BooleanAttribute(CKA_WRAP);
		unwrap = new BooleanAttribute(CKA_UNWRAP);
		extractable = new BooleanAttribute(CKA_EXTRACTABLE);
		always_sensitive = new BooleanAttribute(CKA_ALWAYS_SENSITIVE);
		never_extractable = new BooleanAttribute(CKA_NEVER_EXTRACTABLE);
	}
	
	/**
	 * After the superclass constructors, all ten flags are read from the handle in declaration
	 * order; any PKCS11Exception ends construction.
	 */
	public SecretKey(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		super(pkcs11, session, objHandle);
		setObjectClass(CKO_SECRET_KEY);
		
		sensitive = new BooleanAttribute(CKA_SENSITIVE);
		encrypt = new BooleanAttribute(CKA_ENCRYPT);
		decrypt = new BooleanAttribute(CKA_DECRYPT);
		sign = new BooleanAttribute(CKA_SIGN);
		verify = new BooleanAttribute(CKA_VERIFY);
		wrap = new BooleanAttribute(CKA_WRAP);
		unwrap = new BooleanAttribute(CKA_UNWRAP);
		extractable = new BooleanAttribute(CKA_EXTRACTABLE);
		always_sensitive = new BooleanAttribute(CKA_ALWAYS_SENSITIVE);
		never_extractable = new BooleanAttribute(CKA_NEVER_EXTRACTABLE);
		
		getAttributeValue(pkcs11, session, objHandle, sensitive);
		getAttributeValue(pkcs11, session, objHandle, encrypt);
		getAttributeValue(pkcs11, session, objHandle, decrypt);
		getAttributeValue(pkcs11, session, objHandle, sign);
		getAttributeValue(pkcs11, session, objHandle, verify);
		getAttributeValue(pkcs11, session, objHandle, wrap);
		getAttributeValue(pkcs11, session, objHandle, unwrap);
		getAttributeValue(pkcs11, session, objHandle, extractable);
		getAttributeValue(pkcs11, session, objHandle, always_sensitive);
		getAttributeValue(pkcs11, session, objHandle, never_extractable);
	}
	
	public static PKCS11Object getInstance(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		// Requests CKA_KEY_TYPE alone as a one-element array and reads element 0 of the result as
		// a long.
		long keyType = pkcs11.C_GetAttributeValue(session, objHandle, new long[] { CKA_KEY_TYPE })[0].getLong();

		// The conditions are tested in order: CKK_DES3 and CKK_DES2 both go to DESedeKey, which
		// also receives the key type; the listed unsupported types return null; the SEED constant
		// goes to SEEDKey; any other value also returns null.
		return 
			(keyType == CKK_GENERIC_SECRET) ? GenericSecretKey.getInstance(pkcs11, session, objHandle) :
			(keyType == CKK_DES3 || keyType == CKK_DES2) ? DESedeKey.getInstance(pkcs11, session,
				objHandle, keyType) :
			(keyType == CKK_DES) ? DESKey.getInstance(pkcs11, session, objHandle) :
			(keyType == CKK_RC2) ? RC2Key.getInstance(pkcs11, session, objHandle) :
			(keyType == CKK_RC4) ? RC4Key.getInstance(pkcs11, session, objHandle) :
			(keyType == CKK_RC5) ? RC5Key.getInstance(pkcs11, session, objHandle) :
			// Other secret key types are not supported.
			(keyType == CKK_CAST || keyType == CKK_CAST3 || keyType == CKK_CAST128
				|| keyType == CKK_IDEA || keyType == CKK_CDMF
				|| keyType == CKK_SKIPJACK || keyType == CKK_BATON || keyType == CKK_JUNIPER) ?
			null :
			// vendor-defined SEED key type
			(keyType == 3728959909L) ? SEEDKey.getInstance(pkcs11, session, objHandle) : null;
	}
	
	public static PKCS11Object getInstance(javax.crypto.SecretKey key)
		throws PKCS11Exception
	{
		String algorithm = key.getAlgorithm();
		String format = key.getFormat();
		// Only RAW format passes; any other format, a null one included, throws before the
		// algorithm name is looked at.
		if(!"RAW".equals(format))
			throw new PKCS11Exception("Unsupported Key Format : "+format);
		
		try
		{
			// Names are compared exactly and case-sensitively, and unlisted names fall through to
			// GenericSecretKey; for example "AES" and "des" both become GenericSecretKey, while
			// "IDEA" returns null.
			return 
				algorithm.equals("DESede") ? new DESedeKey(key) :
				algorithm.equals("DES") ? new DESKey(key) :
				algorithm.equals("RC2") ? new RC2Key(key) :
				algorithm.equals("RC4") ? new RC4Key(key) :
				algorithm.equals("RC5") ? new RC5Key(key) :
				
				// Other secret key types are not supported.
				(algorithm.equals("CAST") ||algorithm.equals("CAST3") ||algorithm.equals("CAST5") ||
					algorithm.equals("CAST128") ||algorithm.equals("IDEA") ||algorithm.equals("CDMF") ||
					algorithm.equals("SKIPJACK") ||algorithm.equals("BATON") ||algorithm.equals("JUNIPER")) ? null :
				algorithm.equals("SEED") ? new SEEDKey(key) :
				
				new GenericSecretKey(key);
		}
		catch(java.security.InvalidKeyException ike)
		{
			// A subclass constructor rejecting the key, such as a SEED key that is not 16 bytes
			// long, surfaces as a PKCS11Exception naming the algorithm; the original exception is
			// not attached.
			throw new PKCS11Exception("Unsupported Key Type : "+key.getAlgorithm());
		}
	}
	
	/**
	 * Appends the ten flags, in field order, to the superclass list, skipping any whose isPresent
	 * is false.
	 */
	public java.util.Vector getCkAttributes()
	{
		java.util.Vector ctrl = super.getCkAttributes();

		if(sensitive.isPresent()) ctrl.addElement(sensitive.getCkAttribute());
		if(encrypt.isPresent()) ctrl.addElement(encrypt.getCkAttribute());
		if(decrypt.isPresent()) ctrl.addElement(decrypt.getCkAttribute());
		if(sign.isPresent()) ctrl.addElement(sign.getCkAttribute());
		if(verify.isPresent()) ctrl.addElement(verify.getCkAttribute());
		if(wrap.isPresent()) ctrl.addElement(wrap.getCkAttribute());
		if(unwrap.isPresent()) ctrl.addElement(unwrap.getCkAttribute());
		if(extractable.isPresent()) ctrl.addElement(extractable.getCkAttribute());
		if(always_sensitive.isPresent()) ctrl.addElement(always_sensitive.getCkAttribute());
		if(never_extractable.isPresent()) ctrl.addElement(never_extractable.getCkAttribute());

		return ctrl;
	}
	
	/**
	 * Gets reference to Always Sensitive attribute.
	 */
	public BooleanAttribute isAlwaysSensitive() { return always_sensitive; }
	
	/**
	 * Gets reference to Extractable attribute.
	 */
	public BooleanAttribute isExtractable() { return extractable; }
	
	/**
	 * Gets reference to Never Extractable attribute.
	 */
	public BooleanAttribute isNeverExtractable() { return never_extractable; }
	
	/**
	 * Gets reference to Sensitive attribute.
	 */
	public BooleanAttribute isSensitive() { return sensitive; }
	
	/**
	 * Sets value of Always Sensitive attribute.
	 */
	public void setAlwaysSensitive(boolean value)
	{
		// Each setter changes only this in-memory attribute; none of the setters here calls the
		// token.
		always_sensitive.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Decrypt attribute.
	 */
	public void setDecrypt(boolean value)
	{
		decrypt.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Encrypt attribute.
	 */
	public void setEncrypt(boolean value)
	{
		encrypt.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Extractable attribute.
	 */
	public void setExtractable(boolean value)
	{
		extractable.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Never Extractable attribute.
	 */
	public void setNeverExtractable(boolean value)
	{
		never_extractable.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Sensitive attribute.
	 */
	public void setSensitive(boolean value)
	{
		sensitive.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Sign attribute.
	 */
	public void setSign(boolean value)
	{
		sign.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Unwrap attribute.
	 */
	public void setUnwrap(boolean value)
	{
		unwrap.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Verify attribute.
	 */
	public void setVerify(boolean value)
	{
		verify.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Wrap attribute.
	 */
	public void setWrap(boolean value)
	{
		wrap.setBooleanValue(value);
	}
	
	/**
	 * Gets reference to Decrypt attribute.
	 */
	public BooleanAttribute usageDecrypt() { return decrypt; }
	
	/**
	 * Gets reference to Encrypt attribute.
	 */
	public BooleanAttribute usageEncrypt() { return encrypt; }
	
	/**
	 * Gets reference to Sign attribute.
	 */
	public BooleanAttribute usageSign() { return sign; }
	
	/**
	 * Gets reference to Unwrap attribute.
	 */
	public BooleanAttribute usageUnwrap() { return unwrap; }
	
	/**
	 * Gets reference to Verify attribute.
	 */
	public BooleanAttribute usageVerify() { return verify; }
	
	/**
	 * Gets reference to Wrap attribute.
	 */
	public BooleanAttribute usageWrap() { return wrap; }
}
