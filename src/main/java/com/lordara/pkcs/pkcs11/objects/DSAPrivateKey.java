/*
 * Models a DSA private key as four byte-array attributes: the domain parameters p, q and g, and
 * the private value x. These sit on top of the inherited key attributes. An instance is filled
 * through the setters, from a JCA DSA private key, or by reading each attribute from an object on
 * a token. getCkAttributes then turns whichever values are present into the CK_ATTRIBUTE template,
 * after the entries contributed by the superclasses.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Constants;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.util.Vector;

public class DSAPrivateKey extends PrivateKey
{
	public ByteArrayAttribute p;
	public ByteArrayAttribute q;
	public ByteArrayAttribute g;
	public ByteArrayAttribute x;

	public DSAPrivateKey()
	{
		setKeyType(PKCS11Constants.CKK_DSA);
		p = new ByteArrayAttribute(PKCS11Constants.CKA_PRIME);
		q = new ByteArrayAttribute(PKCS11Constants.CKA_SUBPRIME);
		g = new ByteArrayAttribute(PKCS11Constants.CKA_BASE);
		x = new ByteArrayAttribute(PKCS11Constants.CKA_VALUE);
	}

	/**
	 * Runs the no-argument constructor first, so the four attributes exist and the key type is
	 * CKK_DSA before the parameters and x are copied in as big integers.
	 */
	public DSAPrivateKey(java.security.interfaces.DSAPrivateKey key)
	{
		this();

		DSAParams params = key.getParams();
		p.setBigInteger(params.getP());
		q.setBigInteger(params.getQ());
		g.setBigInteger(params.getG());
		x.setBigInteger(key.getX());
	}

	public DSAPrivateKey(PKCS11 module, long session, long object) throws PKCS11Exception
	{
		super(module, session, object);

		// Fixes the key type to CKK_DSA for this object, whatever value the superclass
		// constructors left in it.
		setKeyType(PKCS11Constants.CKK_DSA);

		p = new ByteArrayAttribute(PKCS11Constants.CKA_PRIME);
		q = new ByteArrayAttribute(PKCS11Constants.CKA_SUBPRIME);
		g = new ByteArrayAttribute(PKCS11Constants.CKA_BASE);
		x = new ByteArrayAttribute(PKCS11Constants.CKA_VALUE);

		// Each read marks its attribute absent when the token does not define the type, and
		// present but sensitive when the token refuses to reveal it. So an unreadable x is flagged
		// rather than failing the constructor.
		PKCS11Object.getAttributeValue(module, session, object, p);
		PKCS11Object.getAttributeValue(module, session, object, q);
		PKCS11Object.getAttributeValue(module, session, object, g);
		PKCS11Object.getAttributeValue(module, session, object, x);
	}

	public static PKCS11Object getInstance(PKCS11 module, long session, long object)
		throws PKCS11Exception
	{
		return new DSAPrivateKey(module, session, object);
	}

	public ByteArrayAttribute getBase()
	{
		return g;
	}

	@Override
	public Vector getCkAttributes()
	{
		Vector attrs = super.getCkAttributes();
		if ( p.isPresent() )
			attrs.addElement(p.getCkAttribute());
		if ( q.isPresent() )
			attrs.addElement(q.getCkAttribute());
		if ( g.isPresent() )
			attrs.addElement(g.getCkAttribute());
		if ( x.isPresent() )
			attrs.addElement(x.getCkAttribute());

		return attrs;
	}

	public ByteArrayAttribute getPrime()
	{
		return p;
	}

	public ByteArrayAttribute getSubPrime()
	{
		return q;
	}

	public ByteArrayAttribute getValue()
	{
		return x;
	}

	public void setBase(BigInteger v)
	{
		g.setBigInteger(v);
	}

	public void setPrime(BigInteger v)
	{
		p.setBigInteger(v);
	}

	public void setSubPrime(BigInteger v)
	{
		q.setBigInteger(v);
	}

	public void setValue(BigInteger v)
	{
		x.setBigInteger(v);
	}
}
