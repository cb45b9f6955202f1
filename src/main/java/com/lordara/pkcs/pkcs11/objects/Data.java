/*
 * Models a generic data object holding an application string plus an object identifier and a value
 * as byte arrays, with the object class set to CKO_DATA. It is built empty for use as a template,
 * or by reading those three attributes from a token object. getCkAttributes appends only the
 * present ones after the superclass entries.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Constants;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.util.Vector;

public class Data extends Storage
{
	public StringAttribute application;
	public ByteArrayAttribute oid;
	public ByteArrayAttribute value;

	public Data()
	{
		setObjectClass(PKCS11Constants.CKO_DATA);
		application = new StringAttribute(PKCS11Constants.CKA_APPLICATION);
		oid = new ByteArrayAttribute(PKCS11Constants.CKA_OBJECT_ID);
		value = new ByteArrayAttribute(PKCS11Constants.CKA_VALUE);
	}

	public Data(PKCS11 module, long session, long object) throws PKCS11Exception
	{
		super(module, session, object);

		// Sets the class after the superclass constructors ran, so the object reports CKO_DATA
		// whatever was read.
		setObjectClass(PKCS11Constants.CKO_DATA);
		application = new StringAttribute(PKCS11Constants.CKA_APPLICATION);
		oid = new ByteArrayAttribute(PKCS11Constants.CKA_OBJECT_ID);
		value = new ByteArrayAttribute(PKCS11Constants.CKA_VALUE);

		// Attributes the token does not define are left absent rather than failing construction,
		// so a data object without an object identifier still loads.
		PKCS11Object.getAttributeValue(module, session, object, application);
		PKCS11Object.getAttributeValue(module, session, object, oid);
		PKCS11Object.getAttributeValue(module, session, object, value);
	}

	public static PKCS11Object getInstance(PKCS11 module, long session, long object)
		throws PKCS11Exception
	{
		return new Data(module, session, object);
	}

	public StringAttribute getApplication()
	{
		return application;
	}

	@Override
	public Vector getCkAttributes()
	{
		Vector attrs = super.getCkAttributes();
		if ( application.isPresent() )
			attrs.addElement(application.getCkAttribute());
		if ( oid.isPresent() )
			attrs.addElement(oid.getCkAttribute());
		if ( value.isPresent() )
			attrs.addElement(value.getCkAttribute());

		return attrs;
	}

	public ByteArrayAttribute getObjectID()
	{
		return oid;
	}

	public ByteArrayAttribute getValue()
	{
		return value;
	}

	public void setApplication(String v)
	{
		application.setStringValue(v);
	}

	public void setObjectID(byte[] v)
	{
		oid.setBytes(v);
	}

	public void setValue(byte[] v)
	{
		value.setBytes(v);
	}
}
