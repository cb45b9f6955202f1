/*
 * Identifies a certificate by issuer and serial number, encoded as a SEQUENCE of a GeneralName
 * followed by an INTEGER and decoded in the same order. Every setter marks the object modified.
 * The byte-array constructor decodes the input, keeps a copy of it as the cached encoding and
 * clears the flag.
 */
package com.lordara.pkix.cmp.crmf.control;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.Name;
import com.lordara.x509.X509CertImpl;

import java.math.BigInteger;

public class CertId extends ASN1Object implements PKIXControl {
    public GeneralName issuer = new GeneralName();
    public BigInteger serialNumber = null;

    public CertId() {
    }

    public CertId(X509CertImpl cert) {
        this.setSerialNumber(cert.getSerialNumber());
        // The issuer DN is cast to Name, so a certificate whose getIssuerDN returns another
        // Principal type fails here with ClassCastException.
        this.setIssuer((Name)cert.getIssuerDN());
    }

    public CertId(BigInteger serial, GeneralName issuer) {
        this.setSerialNumber(serial);
        this.setIssuer(issuer);
    }

    public CertId(BigInteger serial, Name issuer) {
        this.setSerialNumber(serial);
        this.setIssuer(issuer);
    }

    public CertId(byte[] encoding) throws ASN1Exception {
        this.decode(new DERDecoder(encoding));
        // A clone is cached, so later writes to the caller's array cannot change the stored
        // encoding.
        this.encoded = encoding.clone();
        this.modified = false;
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int sequenceLength = decoder.decodeSequence();
        this.issuer.decode(decoder);
        this.serialNumber = decoder.decodeInteger();
        decoder.endOf(sequenceLength);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int sequenceLength = encoder.encodeSequence();
        this.issuer.encode(encoder);
        encoder.encodeInteger(this.serialNumber);
        encoder.endOf(sequenceLength);
    }

    public GeneralName getIssuer() {
        return this.issuer;
    }

    public BigInteger getSerial() {
        return this.serialNumber;
    }

    public void setIssuer(GeneralName issuer) {
        this.modified = true;
        // Replaces the held GeneralName, so the caller's object is shared; the Name and String
        // forms instead write into the current object in place.
        this.issuer = issuer;
    }

    public void setIssuer(Name name) {
        this.modified = true;
        this.issuer.set(name);
    }

    public void setIssuer(String name) {
        this.modified = true;
        this.issuer.set(4, name);
    }

    public void setSerialNumber(BigInteger serialNumber) {
        this.modified = true;
        this.serialNumber = serialNumber;
    }
}
