package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

/**
 * Public key object (CKO_PUBLIC_KEY); the key type chooses the subclass.
 */
public abstract class PublicKey extends Key
{
	public ByteArrayAttribute subject;
	public BooleanAttribute encrypt;
	public BooleanAttribute verify;
	public BooleanAttribute verifyRecover;
	public BooleanAttribute wrap;

	/**
	 * For building a new template; reads nothing from a token.
	 */
	public PublicKey()
	{
		super();
		setObjectClass(CKO_PUBLIC_KEY);
		initAttributes();
	}

	/**
	 * Reads this class's attributes from the token object after the parent constructor has run.
	 */
	public PublicKey(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		super(pkcs11, session, objHandle);
		setObjectClass(CKO_PUBLIC_KEY);
		// initAttributes must run before the reads below, because the fields are null until then.
		initAttributes();

		getAttributeValue(pkcs11, session, objHandle, subject);
		getAttributeValue(pkcs11, session, objHandle, encrypt);
		getAttributeValue(pkcs11, session, objHandle, verify);
		getAttributeValue(pkcs11, session, objHandle, verifyRecover);
		getAttributeValue(pkcs11, session, objHandle, wrap);
	}

	private void initAttributes()
	{
		subject = new ByteArrayAttribute(CKA_SUBJECT);
		encrypt = new BooleanAttribute(CKA_ENCRYPT);
		verify = new BooleanAttribute(CKA_VERIFY);
		verifyRecover = new BooleanAttribute(CKA_VERIFY_RECOVER);
		wrap = new BooleanAttribute(CKA_WRAP);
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
			(keyType == CKK_RSA) ? RSAPublicKey.getInstance(pkcs11, session, objHandle) :
			(keyType == CKK_DSA) ? DSAPublicKey.getInstance(pkcs11, session, objHandle) :
			(keyType == CKK_DH) ? DHPublicKey.getInstance(pkcs11, session, objHandle) : null;
	}

	/**
	 * Converts a JCA public key by its algorithm name; an unsupported one gives null.
	 */
	public static PKCS11Object getInstance(java.security.PublicKey key)
		throws PKCS11Exception
	{
		String algorithm = key.getAlgorithm();
		try
		{
			// Names are matched exactly and with case, so "EC" gives null. Unlike PrivateKey, the
			// DSA key is passed without a cast.
			return
				algorithm.equals("RSA") ? new RSAPublicKey(key) :
				algorithm.equals("DSA") ? new DSAPublicKey(key) :
				algorithm.equals("DH") ? new DHPublicKey(key) : null;
		}
		catch(java.security.InvalidKeyException ike)
		{
			// Only InvalidKeyException becomes a PKCS11Exception; its message holds just the
			// algorithm name.
			throw new PKCS11Exception("Unsupported Key Type : "+algorithm);
		}
	}

	/**
	 * @return the key as a JCA public key
	 */
	public abstract java.security.PublicKey getAsPublicKey()
		throws java.security.InvalidKeyException, java.security.NoSuchAlgorithmException,
		java.security.spec.InvalidKeySpecException;

	/**
	 * Present attributes follow the parent's; absent ones are left out of the template.
	 */
	public java.util.Vector getCkAttributes()
	{
		java.util.Vector ctrl = super.getCkAttributes();

		if(subject.isPresent()) ctrl.addElement(subject.getCkAttribute());
		if(encrypt.isPresent()) ctrl.addElement(encrypt.getCkAttribute());
		if(verify.isPresent()) ctrl.addElement(verify.getCkAttribute());
		if(verifyRecover.isPresent()) ctrl.addElement(verifyRecover.getCkAttribute());
		if(wrap.isPresent()) ctrl.addElement(wrap.getCkAttribute());

		return ctrl;
	}

	public void setSubject(byte[] value)
	{
		subject.setBytes(value);
	}

	public void setEncrypt(boolean value)
	{
		encrypt.setBooleanValue(value);
	}

	public void setVerify(boolean value)
	{
		verify.setBooleanValue(value);
	}

	public void setVerifyRecover(boolean value)
	{
		verifyRecover.setBooleanValue(value);
	}

	public void setWrap(boolean value)
	{
		wrap.setBooleanValue(value);
	}
}
