package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.pkix.cmp.crmf.control.CertId;

import java.math.BigInteger;
import java.util.Date;

/**
 * RevAnnContent ::= SEQUENCE {
 * status                  PKIStatus,
 * certId                  CertId,
 * willBeRevokedAt         GeneralizedTime,
 * badSinceDate            GeneralizedTime,
 * crlDetails              Extensions  OPTIONAL
 * -- extra CRL details (e.g., crl number, reason, location, etc.)
 * }
 */
public class RevAnnContent implements ASN1Type {

    public int status;
    public CertId certId;

    public Date revokeAt;
    public Date badSince;

    public Extensions extensions;

    public RevAnnContent() {
        certId = new CertId();
        // Both times default to when the object was built, so encoding before they are set still
        // yields valid times.
        revokeAt = new Date();
        badSince = new Date();
        extensions = new Extensions();

    }

    public void addExtension(Extension ext) {
        extensions.add(ext);
    }

    public void decode(ASN1Decoder d) throws ASN1Exception {

        int sid = d.decodeSequence();
        status = d.decodeIntegerAsInt();
        certId.decode(d);
        revokeAt = d.decodeGeneralizedTime();
        badSince = d.decodeGeneralizedTime();

        // Tag 16 is SEQUENCE; a missing Extensions element leaves an empty set, and an empty set
        // is omitted on encode.
        if (d.nextIsOptional(16))
            extensions.clear();
        else
            extensions.decode(d);

        d.endOf(sid);
    }

    public void encode(ASN1Encoder e) throws ASN1Exception {
        int sid = e.encodeSequence();

        e.encodeInteger(status);
        // The CertId is written from its own encoding instead of being encoded into this encoder
        // directly.
        e.encodeAny(certId.getEncoded());
        e.encodeGeneralizedTime(revokeAt);
        e.encodeGeneralizedTime(badSince);

        if (extensions.size() > 0)
            extensions.encode(e);

        e.endOf(sid);
    }

    /**
     * Retrieves the 'badSince' time.
     *
     * @return the date-time since which the certificate is considered bad.
     */
    public Date getBadSince() {
        // Returns a copy so that callers cannot change the stored date.
        return new Date(badSince.getTime());
    }

    /**
     * Retrieves the set of <code>Extension</code>s in the CRL details.
     *
     * @return the extensions included in this crl.
     * @see Extensions
     */
    public Extensions getCRLDetails() {
        // Returns the live set; changes made through it affect what is encoded.
        return extensions;
    }

    public Extension getExtension(String oid) {
        return extensions.getExtension(oid);
    }

    public byte[] getExtensionValue(String oid) {
        return extensions.getExtensionValue(oid);
    }

    public GeneralName getIssuer() {
        return certId.getIssuer();
    }

    /**
     * Retrieves the 'revokeAt' time.
     *
     * @return the date-time when the certificate will be revoked.
     */
    public Date getRevokeAt() {
        return new Date(revokeAt.getTime());
    }

    public BigInteger getSerialNumber() {
        return certId.getSerial();
    }

    public int getStatus() {
        return status;
    }

    public void setBadSince(Date when) {
        // Keeps a copy, so later changes to the caller's Date have no effect; a null argument
        // throws.
        badSince = new Date(when.getTime());
    }

    /**
     * Sets the issuer's name.
     *
     * @param issr the name of the issuer.
     */
    public void setIssuer(GeneralName issr) {
        certId.setIssuer(issr);
    }

    /**
     * Sets the issuer's name.
     *
     * @param name the name of the issuer in X.500 format.
     */
    public void setIssuer(String name) {
        certId.setIssuer(name);
    }

    /**
     * Sets the 'revokeAt' date-time value.
     *
     * @param when the date-time the certificate will be revoked.
     */
    public void setRevokeAt(Date when) {
        revokeAt = new Date(when.getTime());
    }

    /**
     * Sets the serial number of the certificate.
     *
     * @param si the serial number of the revoked certificate.
     */
    public void setSerialNumber(BigInteger si) {
        certId.setSerialNumber(si);
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
