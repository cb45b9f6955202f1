/*
 * Models a DSA public key as byte-array attributes for p, q, g and the public value y, layered on
 * the inherited public-key attributes. Instances come from the setters, from a JCA DSA public key,
 * or from reading an object on a token. getCkAttributes emits the present attributes as a template
 * after the superclass entries. getAsPublicKey rebuilds a JCA key through a KeyFactory when all
 * four values are present.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Constants;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

public class DSAPublicKey extends PublicKey {
	public ByteArrayAttribute p;

	public ByteArrayAttribute q;

	public ByteArrayAttribute g;

	public ByteArrayAttribute y;

	public DSAPublicKey() {
		setKeyType(PKCS11Constants.CKK_DSA);
		p = new ByteArrayAttribute(PKCS11Constants.CKA_PRIME);
		q = new ByteArrayAttribute(PKCS11Constants.CKA_SUBPRIME);
		g = new ByteArrayAttribute(PKCS11Constants.CKA_BASE);
		y = new ByteArrayAttribute(PKCS11Constants.CKA_VALUE);
	}

	/**
	 * Accepts any java.security.PublicKey, but rejects non-DSA keys with InvalidKeyException
	 * before any attribute is filled; the attributes themselves were already created by this().
	 */
	public DSAPublicKey(java.security.PublicKey key) throws InvalidKeyException {
		this();

		if (!(key instanceof java.security.interfaces.DSAPublicKey)) {
			throw new InvalidKeyException("Not DSA PublicKey");
		}

		java.security.interfaces.DSAPublicKey dsaKey = (java.security.interfaces.DSAPublicKey) key;
		DSAParams params = dsaKey.getParams();
		p.setBigInteger(params.getP());
		q.setBigInteger(params.getQ());
		g.setBigInteger(params.getG());
		y.setBigInteger(dsaKey.getY());
	}

	public DSAPublicKey(PKCS11 module, long session, long object)
			throws PKCS11Exception {
		super(module, session, object);

		// Fixes the key type to CKK_DSA after the superclass constructors ran, so it does not
		// depend on what the token reported.
		setKeyType(PKCS11Constants.CKK_DSA);

		p = new ByteArrayAttribute(PKCS11Constants.CKA_PRIME);
		q = new ByteArrayAttribute(PKCS11Constants.CKA_SUBPRIME);
		g = new ByteArrayAttribute(PKCS11Constants.CKA_BASE);
		y = new ByteArrayAttribute(PKCS11Constants.CKA_VALUE);

		// Attributes the token lacks are flagged absent instead of throwing; any other token error
		// propagates out of the constructor.
		PKCS11Object.getAttributeValue(module, session, object, p);
		PKCS11Object.getAttributeValue(module, session, object, q);
		PKCS11Object.getAttributeValue(module, session, object, g);
		PKCS11Object.getAttributeValue(module, session, object, y);
	}

	public static PKCS11Object getInstance(PKCS11 module, long session, long object)
			throws PKCS11Exception {
		return new DSAPublicKey(module, session, object);
	}

	@Override
	public java.security.PublicKey getAsPublicKey()
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException {
		// All four values are required. A key read from a token that lacks any of them cannot be
		// converted.
		if (!p.isPresent() || !q.isPresent() || !g.isPresent()
				|| !y.isPresent()) {
			throw new InvalidKeyException("Can't convert to java.security.PublicKey");
		}

		BigInteger p0 = p.getBigInteger();
		BigInteger q0 = q.getBigInteger();
		BigInteger g0 = g.getBigInteger();
		BigInteger y0 = y.getBigInteger();
		// DSAPublicKeySpec takes y first and then p, q and g, which differs from the field order
		// used elsewhere in this class.
		DSAPublicKeySpec spec = new DSAPublicKeySpec(y0, p0, q0, g0);
		java.security.PublicKey publicKey = null;

		try {
			// The factory is requested from one specific named provider. If that provider is not
			// installed, the NoSuchProviderException is reported as NoSuchAlgorithmException, so
			// the declared exceptions stay the same.
			KeyFactory keyFactory = KeyFactory.getInstance("DSA", "Lordara");
			publicKey = keyFactory.generatePublic(spec);
		} catch (NoSuchProviderException ex) {
			throw new NoSuchAlgorithmException(ex.getMessage());
		}

		return publicKey;
	}

	public ByteArrayAttribute getBase() {
		return g;
	}

	@Override
	public Vector getCkAttributes() {
		Vector attrs = super.getCkAttributes();
		if (p.isPresent())
			attrs.addElement(p.getCkAttribute());
		if (q.isPresent())
			attrs.addElement(q.getCkAttribute());
		if (g.isPresent())
			attrs.addElement(g.getCkAttribute());
		if (y.isPresent())
			attrs.addElement(y.getCkAttribute());

		return attrs;
	}

	public ByteArrayAttribute getPrime() {
		return p;
	}

	public ByteArrayAttribute getSubPrime() {
		return q;
	}

	public ByteArrayAttribute getValue() {
		return y;
	}

	public void setBase(BigInteger v) {
		g.setBigInteger(v);
	}

	public void setPrime(BigInteger v) {
		p.setBigInteger(v);
	}

	public void setSubPrime(BigInteger v) {
		q.setBigInteger(v);
	}

	public void setValue(BigInteger v) {
		y.setBigInteger(v);
	}
}
