/*
 * Adds the attributes shared by key objects to the storage layer: key type, identifier, start and
 * end dates, and the derive and local flags. Both constructors create these six attributes, and
 * the token constructor then reads each one. Subclasses set their own key type and add their own
 * attributes. getCkAttributes appends the present ones after the superclass entries, so a
 * subclass's list ends with its own fields.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Constants;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.util.Date;
import java.util.Vector;

public class Key extends Storage {
	public LongAttribute keyType;

	public ByteArrayAttribute kid;

	public DateAttribute startDate;

	public DateAttribute endDate;

	public BooleanAttribute derive;

	public BooleanAttribute local;

	public Key() {
		keyType = new LongAttribute(PKCS11Constants.CKA_KEY_TYPE);
		kid = new ByteArrayAttribute(PKCS11Constants.CKA_ID);
		startDate = new DateAttribute(PKCS11Constants.CKA_START_DATE);
		endDate = new DateAttribute(PKCS11Constants.CKA_END_DATE);
		derive = new BooleanAttribute(PKCS11Constants.CKA_DERIVE);
		local = new BooleanAttribute(PKCS11Constants.CKA_LOCAL);
	}

	public Key(PKCS11 module, long session, long object) throws PKCS11Exception {
		super(module, session, object);

		keyType = new LongAttribute(PKCS11Constants.CKA_KEY_TYPE);
		kid = new ByteArrayAttribute(PKCS11Constants.CKA_ID);
		startDate = new DateAttribute(PKCS11Constants.CKA_START_DATE);
		endDate = new DateAttribute(PKCS11Constants.CKA_END_DATE);
		derive = new BooleanAttribute(PKCS11Constants.CKA_DERIVE);
		local = new BooleanAttribute(PKCS11Constants.CKA_LOCAL);


		// Each read marks an undefined attribute absent and a refused one sensitive; any other
		// error code is thrown out of the constructor.
		PKCS11Object.getAttributeValue(module, session, object, keyType);
		PKCS11Object.getAttributeValue(module, session, object, kid);
		PKCS11Object.getAttributeValue(module, session, object, startDate);
		PKCS11Object.getAttributeValue(module, session, object, endDate);
		PKCS11Object.getAttributeValue(module, session, object, derive);
		PKCS11Object.getAttributeValue(module, session, object, local);

	}


	/**
	 * Returns the attribute itself, not a boolean, so callers must check isPresent before trusting
	 * its value.
	 */
	public BooleanAttribute canDerive() {
		return derive;
	}

	@Override
	public Vector getCkAttributes() {
		Vector attrs = super.getCkAttributes();
		if (keyType.isPresent())
			attrs.addElement(keyType.getCkAttribute());
		if (kid.isPresent())
			attrs.addElement(kid.getCkAttribute());
		if (startDate.isPresent())
			attrs.addElement(startDate.getCkAttribute());
		if (endDate.isPresent())
			attrs.addElement(endDate.getCkAttribute());
		if (derive.isPresent())
			attrs.addElement(derive.getCkAttribute());
		if (local.isPresent())
			attrs.addElement(local.getCkAttribute());

		return attrs;
	}

	public DateAttribute getEndDate() {
		return endDate;
	}

	public ByteArrayAttribute getKeyID() {
		return kid;
	}

	public LongAttribute getKeyType() {
		return keyType;
	}

	public DateAttribute getStartDate() {
		return startDate;
	}

	public BooleanAttribute isLocal() {
		return local;
	}

	public void setCanDerive(boolean v) {
		derive.setBooleanValue(v);
	}

	public void setEndDate(Date v) {
		endDate.setDate(v);
	}

	public void setKeyID(byte[] v) {
		kid.setBytes(v);
	}

	/**
	 * Subclass constructors call this to set their key type, for example CKK_DSA or
	 * CKK_GENERIC_SECRET.
	 */
	public void setKeyType(long v) {
		keyType.setLongValue(v);
	}

	public void setLocal(boolean v) {
		local.setBooleanValue(v);
	}

	public void setStartDate(Date v) {
		startDate.setDate(v);
	}
}
