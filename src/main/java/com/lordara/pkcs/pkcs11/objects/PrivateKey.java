package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

/**
 * Private key object (CKO_PRIVATE_KEY); the key type chooses the subclass.
 */
public class PrivateKey extends Key
{
	public ByteArrayAttribute subject;
	public BooleanAttribute sensitive;
	public BooleanAttribute secondaryAuth;
	public BooleanAttribute decrypt;
	public BooleanAttribute sign;
	public BooleanAttribute signRecover;
	public BooleanAttribute unwrap;
	public BooleanAttribute extractable;
	public BooleanAttribute alwaysSensitive;
	public BooleanAttribute neverExtractable;
	public LongAttribute authPINFlags;

	/**
	 * For building a new template; reads nothing from a token.
	 */
	public PrivateKey()
	{
		super();
		setObjectClass(CKO_PRIVATE_KEY);
		initAttributes();
	}

	/**
	 * Reads this class's attributes from the token object after the parent constructor has run.
	 */
	public PrivateKey(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		super(pkcs11, session, objHandle);
		setObjectClass(CKO_PRIVATE_KEY);
		// initAttributes must run before the reads below, because the fields are null until then.
		initAttributes();

		getAttributeValue(pkcs11, session, objHandle, subject);
		getAttributeValue(pkcs11, session, objHandle, sensitive);
		getAttributeValue(pkcs11, session, objHandle, secondaryAuth);
		getAttributeValue(pkcs11, session, objHandle, decrypt);
		getAttributeValue(pkcs11, session, objHandle, sign);
		getAttributeValue(pkcs11, session, objHandle, signRecover);
		getAttributeValue(pkcs11, session, objHandle, unwrap);
		getAttributeValue(pkcs11, session, objHandle, extractable);
		getAttributeValue(pkcs11, session, objHandle, alwaysSensitive);
		getAttributeValue(pkcs11, session, objHandle, neverExtractable);
		getAttributeValue(pkcs11, session, objHandle, authPINFlags);
	}

	private void initAttributes()
	{
		subject = new ByteArrayAttribute(CKA_SUBJECT);
		sensitive = new BooleanAttribute(CKA_SENSITIVE);
		secondaryAuth = new BooleanAttribute(CKA_SECONDARY_AUTH);
		decrypt = new BooleanAttribute(CKA_DECRYPT);
		sign = new BooleanAttribute(CKA_SIGN);
		signRecover = new BooleanAttribute(CKA_SIGN_RECOVER);
		unwrap = new BooleanAttribute(CKA_UNWRAP);
		extractable = new BooleanAttribute(CKA_EXTRACTABLE);
		alwaysSensitive = new BooleanAttribute(CKA_ALWAYS_SENSITIVE);
		neverExtractable = new BooleanAttribute(CKA_NEVER_EXTRACTABLE);
		authPINFlags = new LongAttribute(CKA_AUTH_PIN_FLAGS);
	}

	/**
	 * Reads CKA_KEY_TYPE and builds the matching subclass; an unsupported type gives null.
	 */
	public static PKCS11Object getInstance(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		// Only CKA_KEY_TYPE is asked for, so element 0 is that attribute.
		long keyType = pkcs11.C_GetAttributeValue(session, objHandle, new long[] { CKA_KEY_TYPE })[0].getLong();

		return
			(keyType == CKK_RSA) ? RSAPrivateKey.getInstance(pkcs11, session, objHandle) :
			(keyType == CKK_DSA) ? DSAPrivateKey.getInstance(pkcs11, session, objHandle) :
			(keyType == CKK_DH) ? DHPrivateKey.getInstance(pkcs11, session, objHandle) : null;
	}

	/**
	 * Converts a JCA private key by its algorithm name; an unsupported one gives null.
	 */
	public static PKCS11Object getInstance(java.security.PrivateKey key)
		throws PKCS11Exception
	{
		// getAlgorithm gives the JCA algorithm name, such as "RSA" for an RSA key.
		String algorithm = key.getAlgorithm();
		try
		{
			// Names are matched exactly and with case, so "EC" or a lower-case "rsa" gives null.
			return
				algorithm.equals("RSA") ? new RSAPrivateKey(key) :
				algorithm.equals("DSA") ? new DSAPrivateKey((java.security.interfaces.DSAPrivateKey) key) :
				algorithm.equals("DH") ? new DHPrivateKey(key) : null;
		}
		catch(java.security.InvalidKeyException ike)
		{
			// Only InvalidKeyException becomes a PKCS11Exception, and its message carries just the
			// algorithm name.
			throw new PKCS11Exception("Unsupported Key Type : "+algorithm);
		}
	}


	/**
	 * This class's present attributes follow the parent's; absent ones are left out, so the token
	 * applies its defaults.
	 */
	public java.util.Vector getCkAttributes()
	{
		java.util.Vector ctrl = super.getCkAttributes();

		if(subject.isPresent()) ctrl.addElement(subject.getCkAttribute());
		if(sensitive.isPresent()) ctrl.addElement(sensitive.getCkAttribute());
		if(secondaryAuth.isPresent()) ctrl.addElement(secondaryAuth.getCkAttribute());
		if(decrypt.isPresent()) ctrl.addElement(decrypt.getCkAttribute());
		if(sign.isPresent()) ctrl.addElement(sign.getCkAttribute());
		if(signRecover.isPresent()) ctrl.addElement(signRecover.getCkAttribute());
		if(unwrap.isPresent()) ctrl.addElement(unwrap.getCkAttribute());
		if(extractable.isPresent()) ctrl.addElement(extractable.getCkAttribute());
		if(alwaysSensitive.isPresent()) ctrl.addElement(alwaysSensitive.getCkAttribute());
		if(neverExtractable.isPresent()) ctrl.addElement(neverExtractable.getCkAttribute());
		if(authPINFlags.isPresent()) ctrl.addElement(authPINFlags.getCkAttribute());

		return ctrl;
	}

	public void setSubject(byte[] value)
	{
		subject.setBytes(value);
	}

	public void setSensitive(boolean value)
	{
		sensitive.setBooleanValue(value);
	}

	public void setSecondaryAuth(boolean value)
	{
		secondaryAuth.setBooleanValue(value);
	}

	public void setDecrypt(boolean value)
	{
		decrypt.setBooleanValue(value);
	}

	public void setSign(boolean value)
	{
		sign.setBooleanValue(value);
	}

	public void setSignRecover(boolean value)
	{
		signRecover.setBooleanValue(value);
	}

	public void setUnwrap(boolean value)
	{
		unwrap.setBooleanValue(value);
	}

	public void setExtractable(boolean value)
	{
		extractable.setBooleanValue(value);
	}

	public void setAlwaysSensitive(boolean value)
	{
		alwaysSensitive.setBooleanValue(value);
	}

	public void setNeverExtractable(boolean value)
	{
		neverExtractable.setBooleanValue(value);
	}

	/**
	 * setLongValue marks the attribute present, so it joins the template that getCkAttributes
	 * builds.
	 */
	public void setAuthPINFlags(long value)
	{
		authPINFlags.setLongValue(value);
	}
}
