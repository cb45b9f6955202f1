/*
 * Holds the byte-array attributes of a token certificate object of certificate type 1: owner,
 * attribute types, issuer, serial number and encoded value, each tied to a fixed numeric attribute
 * code. The no-argument constructor builds an empty template. The (p, session, token) constructor
 * lets the superclass read its own attributes, then fetches these five from the token.
 * getCkAttributes extends the superclass list with just the attributes marked present, and the
 * setters write into the same attribute objects the getters hand out.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.util.Vector;

public class X509AttributeCertificate extends Certificate {

	public ByteArrayAttribute owner;  
	public ByteArrayAttribute attrTypes;  
	public ByteArrayAttribute issuer;  
	public ByteArrayAttribute serial;  
	public ByteArrayAttribute value;  

	public X509AttributeCertificate() {
		super();
		setCertificateType(1L);
                owner = new ByteArrayAttribute(132L);
                attrTypes = new ByteArrayAttribute(133L);
                issuer = new ByteArrayAttribute(131L);    
                serial = new ByteArrayAttribute(130L);  
                value = new ByteArrayAttribute(17L);  
	}

	/**
	 * The superclass reads its attributes first; the five fields are then created and filled in
	 * place by getAttributeValue, so they must exist before the reads. A PKCS11Exception from any
	 * read leaves no object.
	 */
	public X509AttributeCertificate(PKCS11 p, long session, long token)
			throws PKCS11Exception {
		super(p, session, token);
		setCertificateType(1L);
                owner = new ByteArrayAttribute(132L);
                attrTypes = new ByteArrayAttribute(133L);
                issuer = new ByteArrayAttribute(131L);    
                serial = new ByteArrayAttribute(130L);  
                value = new ByteArrayAttribute(17L);  
                getAttributeValue(p, session, token, owner);
                getAttributeValue(p, session, token, attrTypes);
                getAttributeValue(p, session, token, issuer);
                getAttributeValue(p, session, token, serial);
                getAttributeValue(p, session, token, value);
	}

        public static PKCS11Object getInstance(PKCS11 p, long session, long token) throws PKCS11Exception {
	    return new X509AttributeCertificate(p, session, token);
	}

	/**
	 * Returns the field itself, not a copy, so changes made through it show up in getCkAttributes.
	 */
	public ByteArrayAttribute getAttributeTypes() {
		return this.attrTypes;
	}

        /**
         * Absent attributes are left out rather than sent empty. They are appended in the order
         * owner, issuer, serial, attribute types, value, after whatever the superclass
         * contributed.
         */
        public Vector getCkAttributes() {
            Vector attrs = super.getCkAttributes();
	    if (owner.isPresent()) {
                attrs.addElement(owner.getCkAttribute());
	    }
	    if (issuer.isPresent()) {
      	        attrs.addElement(issuer.getCkAttribute());
	    }
	    if (serial.isPresent()) {
      	        attrs.addElement(serial.getCkAttribute());
	    }
	    if (attrTypes.isPresent()) {
		attrs.addElement(attrTypes.getCkAttribute());
	    }
	    if (value.isPresent()) {
		attrs.addElement(value.getCkAttribute());
	    }
    	    return attrs;
        }
	
	public ByteArrayAttribute getIssuer() {
		return this.issuer;
	}

	public ByteArrayAttribute getOwner() {
		return this.owner;
	}

	public ByteArrayAttribute getSerial() {
		return this.serial;
	}

	public ByteArrayAttribute getValue() {
		return this.value;
	}

	public void setAttributeTypes(byte[] object) {
		this.attrTypes.setBytes(object);
	}

	public void setIssuer(byte[] object) {
		this.issuer.setBytes(object);
	}

	public void setOwner(byte[] object) {
		this.owner.setBytes(object);
	}

	public void setSerial(byte[] object) {
		this.serial.setBytes(object);
	}

	public void setValue(byte[] object) {
		this.value.setBytes(object);
	}

}
