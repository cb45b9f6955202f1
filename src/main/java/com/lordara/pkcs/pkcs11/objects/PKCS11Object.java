/*
 * Base of the object model: it holds a token handle, the object class attribute and an optional
 * raw attribute list, and supplies helpers to subclasses. getAttributeValue reads one attribute
 * from a token into a PKCS11Attribute, turning missing and sensitive attributes into flags. The
 * getInstance factories choose a subclass from the class read on the token, from the kind of JCA
 * key, or from an X.509 certificate. getCkAttributes and its static array form build the template
 * describing the object, from either the typed attributes or the values added with put.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Constants;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.data.CK_ATTRIBUTE;
import com.lordara.x509.X509CertImpl;

import java.security.cert.X509Certificate;
import java.util.Vector;

public class PKCS11Object implements PKCS11Constants {
	/**
	 * Zero for objects built locally; set to the token handle when read from a token.
	 */
	public long objHandle;

	public LongAttribute objClass;

	public Vector attributes;

	public PKCS11Object() {
		objHandle = 0;
		objClass = new LongAttribute(PKCS11Constants.CKA_CLASS);
		attributes = new Vector(10);
	}

	public PKCS11Object(long objectClass) {
		this();

		setObjectClass(objectClass);
	}

	public PKCS11Object(PKCS11 module, long session, long object)
			throws PKCS11Exception {
		// Reads only the class here; subclass constructors read their own attributes afterwards.
		this();

		objHandle = object;

		getAttributeValue(module, session, object, objClass);
	}


	public static final void getAttributeValue(PKCS11 pkcs11Module,
										long session,
										long objectHandle,
										PKCS11Attribute attr)
		throws PKCS11Exception
	{
		if( pkcs11Module == null )
			throw new PKCS11Exception("PKCS11 module must not be null");

		if( attr == null )
			throw new PKCS11Exception("PKCS11Attribute must not be null");

		long type = attr.getType();
		CK_ATTRIBUTE[] ckAttrs = null;

		try
		{
			// One attribute is requested per call, so the result holds a single entry at index 0.
			ckAttrs = pkcs11Module.C_GetAttributeValue(session,
											objectHandle,
											new long[] { type });

			attr.setCkAttribute(ckAttrs[0]);
			attr.setPresent(true);
			attr.setSensitive(false);
		}
		catch( PKCS11Exception e )
		{
			// A type the object lacks becomes an absent attribute. A value the token will not
			// reveal becomes a present, sensitive attribute whose value is left unchanged. Every
			// other error code is rethrown.
			if ( e.getErrorCode() == PKCS11Constants.CKR_ATTRIBUTE_TYPE_INVALID )
			{
				attr.setPresent(false);
				attr.setSensitive(false);
			}
			else if ( e.getErrorCode() == PKCS11Constants.CKR_ATTRIBUTE_SENSITIVE )
			{
				attr.setPresent(true);
				attr.setSensitive(true);
			}
			else
				throw e;
		}
	}

	public static CK_ATTRIBUTE[] getCkAttributes(PKCS11Object pkcs11Obj ) {
		Vector cc = null;
		if (pkcs11Obj != null)
			cc = pkcs11Obj.getCkAttributes();

		if (cc == null) {
			// Returns null when the object is null or yields no attribute list.
			return null;
		}

		// Elements that are not CK_ATTRIBUTE leave null slots, so the array length always equals
		// the Vector size.
		CK_ATTRIBUTE attrs[] = new CK_ATTRIBUTE[cc.size()];
		for (int i = 0; i < cc.size(); i++) {
			Object o = cc.elementAt(i);
			if (o instanceof CK_ATTRIBUTE) {
				attrs[i] = (CK_ATTRIBUTE) o;
			} else {
				attrs[i] = null;
			}
		}

		return attrs;
	}

	public static PKCS11Object getInstance(PKCS11 module, long session, long object)
			throws PKCS11Exception {

		PKCS11Object pkcs11Obj = null;
		CK_ATTRIBUTE result[] = null;

		result = module.C_GetAttributeValue(session, object, new long[] { CKA_CLASS });

		// Dispatches on the class value; an unrecognised class returns null instead of throwing.
		long objectClass = result[0].getLong();
		if (objectClass == PKCS11Constants.CKO_CERTIFICATE) {
			pkcs11Obj = Certificate.getInstance(module, session, object);
		} else if (objectClass == PKCS11Constants.CKO_PRIVATE_KEY) {
			pkcs11Obj = PrivateKey.getInstance(module, session, object);
		} else if (objectClass == PKCS11Constants.CKO_PUBLIC_KEY) {
			pkcs11Obj = PublicKey.getInstance(module, session, object);
		} else if (objectClass == PKCS11Constants.CKO_DATA) {
			pkcs11Obj = Data.getInstance(module, session, object);
		} else if (objectClass == PKCS11Constants.CKO_SECRET_KEY) {
			pkcs11Obj = SecretKey.getInstance(module, session, object);
		}

		if (pkcs11Obj != null) {
			pkcs11Obj.setObjectHandle(object);
		}

		return pkcs11Obj;
	}



	public static PKCS11Object getInstance(java.security.Key key) throws PKCS11Exception {
		// Public keys are tested first, then private, then secret; any other key kind gives null.
		if (key instanceof java.security.PublicKey)
			return PublicKey.getInstance((java.security.PublicKey) key);
		else if (key instanceof java.security.PrivateKey)
			return PrivateKey.getInstance((java.security.PrivateKey) key);
		else if (key instanceof javax.crypto.SecretKey)
			return SecretKey.getInstance((javax.crypto.SecretKey) key);
		else
			return null;
	}

	public static PKCS11Object getInstance(java.security.cert.Certificate certificate)
			throws PKCS11Exception {
		PKCS11Object pkcsObj = null;

		// Non-X.509 certificates give null. Other X509Certificate implementations are re-encoded
		// and parsed into X509CertImpl, and any failure there becomes a PKCS11Exception without
		// the original cause.
		if (certificate instanceof X509Certificate) {
			X509CertImpl certImpl;
			if (certificate instanceof X509CertImpl) {
				certImpl = (X509CertImpl) certificate;
			} else {
				try {
					byte[] rawCert = certificate.getEncoded();
					certImpl = new X509CertImpl(rawCert);
				} catch (Exception e) {
					throw new PKCS11Exception("X509 decoding fail!!");
				}
			}
			pkcsObj = X509PublicKeyCertificate.getInstance(certImpl);
		}

		return pkcsObj;
	}

	/**
	 * Only empties the put list, after which getCkAttributes builds from the typed attributes
	 * again; typed attribute values are untouched.
	 */
	public void clear() {
		attributes.clear();
	}

	/**
	 * A non-empty list added with put replaces the whole typed template, and subclass fields are
	 * then appended to a fresh copy of that stored Vector on every call.
	 */
	public Vector getCkAttributes() {
		if (attributes.size() > 0) {
			return new Vector(attributes);
		} else {
			Vector attrs = new Vector(20);
			if (objClass.isPresent())
				attrs.addElement(objClass.getCkAttribute());

			return attrs;
		}
	}

	public LongAttribute getObjectClass() {
		return objClass;
	}

	public long getObjectHandle() {
		return objHandle;
	}

	/**
	 * Each put appends, so putting the same tag twice leaves both entries in the list.
	 */
	public void put(long tag, long value) {
		CK_ATTRIBUTE ckAttr = new CK_ATTRIBUTE();
		ckAttr.type = tag;
		ckAttr.value = new Long(value);
		attributes.addElement(ckAttr);
	}

	public void put(long tag, String value) {
		CK_ATTRIBUTE ckAttr = new CK_ATTRIBUTE();
		ckAttr.type = tag;
		ckAttr.value = value;
		attributes.addElement(ckAttr);
	}

	public void put(long tag, boolean value) {
		CK_ATTRIBUTE ckAttr = new CK_ATTRIBUTE();
		ckAttr.type = tag;
		ckAttr.value = new Boolean(value);
		attributes.addElement(ckAttr);
	}

	public void put(long tag, byte[] value) {
		CK_ATTRIBUTE ckAttr = new CK_ATTRIBUTE();
		ckAttr.type = tag;
		ckAttr.value = value;
		attributes.addElement(ckAttr);
	}

	public void setObjectClass(long v) {
		objClass.setLongValue(v);
	}

	public void setObjectHandle(long v) {
		objHandle = v;
	}
}
