/*
 * Models a token certificate object of certificate type 0 with subject, key identifier, issuer,
 * serial number and encoded value attributes. Instances come from three paths: an empty template,
 * a read of a token object through (p, session, token), or a build from a parsed X509CertImpl that
 * fills every attribute from the certificate. getInstance(X509Certificate) re-parses any other
 * certificate implementation from its encoding before that build. getCkAttributes turns the
 * present attributes into a list for token calls, and getAsX509Certificate rebuilds a standard
 * certificate from the stored value bytes.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Name;
import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.x509.X509CertImpl;
import com.lordara.x509.extensions.SubjectKeyIdentifier;

import java.io.ByteArrayInputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Vector;

public class X509PublicKeyCertificate extends Certificate {

	public ByteArrayAttribute subject;
	public ByteArrayAttribute kid;
	public ByteArrayAttribute issuer;
	public ByteArrayAttribute serial;
	public ByteArrayAttribute value;

	public X509PublicKeyCertificate() {
		super();
		setCertificateType(0L);
                subject = new ByteArrayAttribute(257L);
                kid = new ByteArrayAttribute(258L);
                issuer = new ByteArrayAttribute(129L);
                serial = new ByteArrayAttribute(130L);
                value = new ByteArrayAttribute(17L);
	}

	/**
	 * As in the template constructor, the fields are created after the superclass read and then
	 * filled one by one from the token; any PKCS11Exception aborts construction.
	 */
	public X509PublicKeyCertificate(PKCS11 p, long session, long token)
			throws PKCS11Exception {
		super(p, session, token);
		setCertificateType(0L);
                subject = new ByteArrayAttribute(257L);
                kid = new ByteArrayAttribute(258L);
                issuer = new ByteArrayAttribute(129L);
                serial = new ByteArrayAttribute(130L);
                value = new ByteArrayAttribute(17L);
		getAttributeValue(p, session, token, subject);
		getAttributeValue(p, session, token, kid);
		getAttributeValue(p, session, token, issuer);
		getAttributeValue(p, session, token, serial);
		getAttributeValue(p, session, token, value);
	}

	/**
	 * this() runs first so all five attribute objects exist before they are filled. Subject and
	 * issuer are stored as the encodings of the Name objects, which assumes the certificate
	 * returns Name for both DNs.
	 */
	public X509PublicKeyCertificate(X509CertImpl cert) 
            throws CertificateException
        {
		this();
		Name tmp = (Name)cert.getSubjectDN();
		subject.setBytes(tmp.getEncoded());
		byte[] derkid = cert.getExtensionValue("2.5.29.14");
		SubjectKeyIdentifier id = null;
		try {
			if (derkid == null) {
				id = new SubjectKeyIdentifier(cert.getPublicKey());
			} else {
				try {
					id = new SubjectKeyIdentifier(derkid);
				} catch (ASN1Exception ae) {
					id = new SubjectKeyIdentifier(cert.getPublicKey());
				}
			}
		} catch (InvalidKeyException ike) {
			throw new CertificateException("Certificate contains invalid public key");
		}
		kid.setBytes(id.getKID());
		tmp = (Name)cert.getIssuerDN();
		issuer.setBytes(tmp.getEncoded());
		// The serial is stored as a complete DER INTEGER encoding (tag, length and value), not as
		// bare magnitude bytes.
		try {
			DEREncoder enc = new DEREncoder();
			enc.encodeInteger(cert.getSerialNumber());
			serial.setBytes(enc.toByteArray());
		} catch (ASN1Exception ae) {
			throw new CertificateException("Failed to encode serial number");
		}
		value.setBytes(cert.getEncoded());
	}

        public static PKCS11Object getInstance(PKCS11 p, long session, long token) throws PKCS11Exception 
        {
	    return new X509PublicKeyCertificate(p, session, token);
	}

        /**
         * An X509CertImpl is used directly; any other X509Certificate is decoded again from
         * getEncoded(). Every failure on either path is replaced by one PKCS11Exception that
         * carries no cause.
         */
        public static PKCS11Object getInstance(X509Certificate cert) throws PKCS11Exception 
        {
            try {
                if (cert instanceof X509CertImpl) 
                    return new X509PublicKeyCertificate((X509CertImpl)cert);

                byte[] bytes = cert.getEncoded();
                X509CertImpl tmp = new X509CertImpl(bytes);
                return new X509PublicKeyCertificate(tmp);
            } catch (Exception e) {
                throw new PKCS11Exception("X509 decoding fail!!");
            }
        }

	/**
	 * Fails unless value is present. It parses the stored bytes with the default X.509
	 * CertificateFactory, and errors from closing the in-memory stream are ignored.
	 */
	public X509Certificate getAsX509Certificate()
            throws CertificateException
        {
		if (!value.isPresent())
		    throw new CertificateException("Unable to convert to java.security.X509Certificate");

		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		ByteArrayInputStream in = new ByteArrayInputStream(value.getBytes());
		X509Certificate cert = (X509Certificate)cf.generateCertificate(in);
		try {
			in.close();
		} catch (Exception e) {}
		return cert;
	}

	/**
	 * Same as the no-argument form, but the factory comes from the named provider, so an unknown
	 * name raises NoSuchProviderException.
	 */
	public X509Certificate getAsX509Certificate(String provider)
            throws CertificateException, NoSuchProviderException
        {
		if (!value.isPresent())
		    throw new CertificateException("Unable to convert to java.security.X509Certificate");

		CertificateFactory cf = CertificateFactory.getInstance("X.509", provider);
		ByteArrayInputStream in = new ByteArrayInputStream(value.getBytes());
		X509Certificate cert = (X509Certificate)cf.generateCertificate(in);
		try {
			in.close();
		} catch (Exception e) {}
		return cert;
	}

        /**
         * Only present attributes are appended, after the superclass list, in the order subject,
         * key ID, issuer, serial, value.
         */
        public Vector getCkAttributes() {
            Vector attrs = super.getCkAttributes();
	    if (subject.isPresent()) {
                attrs.addElement(subject.getCkAttribute());
	    }
	    if (kid.isPresent()) {
      	        attrs.addElement(kid.getCkAttribute());
	    }
	    if (issuer.isPresent()) {
      	        attrs.addElement(issuer.getCkAttribute());
	    }
	    if (serial.isPresent()) {
      	        attrs.addElement(serial.getCkAttribute());
	    }
	    if (value.isPresent()) {
		attrs.addElement(value.getCkAttribute());
	    }
    	    return attrs;
        }
	
	public ByteArrayAttribute getIssuer() {
		return this.issuer;
	}

	public ByteArrayAttribute getKeyID() {
		return this.kid;
	}

	public ByteArrayAttribute getSerial() {
		return this.serial;
	}

	public ByteArrayAttribute getSubject() {
		return this.subject;
	}

	public ByteArrayAttribute getValue() {
		return this.value;
	}

	public void setIssuer(byte[] object) {
		this.issuer.setBytes(object);
	}

	public void setKeyID(byte[] object) {
		this.kid.setBytes(object);
	}

	public void setSerial(byte[] object) {
		this.serial.setBytes(object);
	}

	public void setSubject(byte[] object) {
		this.subject.setBytes(object);
	}

	public void setValue(byte[] object) {
		this.value.setBytes(object);
	}

}
