/*
 * Holds one entry of a revocation request: a certificate template describing the target
 * certificate, an optional reason bit set, an optional bad-since time and optional CRL entry
 * extensions. decode reads these fields in schema order and tells each optional field apart by its
 * universal tag. encode writes only the fields that are set, so a decoded object re-encodes with
 * the same fields present. Each mutator sets the inherited modified flag before changing state.
 */
package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;
import com.lordara.pkix.cmp.crmf.CertTemplate;
import com.lordara.x509.X509CertImpl;
import com.lordara.x509.extensions.ReasonFlags;

import java.math.BigInteger;
import java.util.Date;

/**
 * RevDetails ::= SEQUENCE {
 * certDetails         CertTemplate,
 * -- allows requester to specify as much as they can about
 * -- the cert. for which revocation is requested
 * -- (e.g., for cases in which serialNumber is not available)
 * revocationReason    ReasonFlags      OPTIONAL,
 * badSinceDate        GeneralizedTime  OPTIONAL,
 * 	crlEntryDetails     Extensions       OPTIONAL
 * -- requested crlEntryExtensions
 * }
 *
 */
public class RevDetails extends ASN1Object {

    public CertTemplate template;
    /**
     * Null means no revocationReason; the reason getters below map that case to 0, null or false.
     */
    public ReasonFlags reason;
    public Date badSinceDate;
    public Extensions extensions;

    public RevDetails() {
        super();
        template = new CertTemplate();
        reason = null;
        badSinceDate = null;
        extensions = new Extensions();
    }

    public void addExtension(Extension ext) {
        modified = true;
        extensions.add(ext);
    }

    public void decode(ASN1Decoder d) throws ASN1Exception {
        int sid = d.decodeSequence();

        template.decode(d);

        // Tag 3 is the BIT STRING universal tag that carries ReasonFlags; an existing ReasonFlags
        // instance is reused when present.
        if (d.nextIsOptional(3))
            reason = null;
        else {
            if (reason == null) reason = new ReasonFlags();
            reason.decode(d);
        }

        // Tag 24 is GeneralizedTime; when the next element has a different tag, the field is
        // absent and set to null.
        if (d.nextIsOptional(24))
            badSinceDate = null;
        else
            badSinceDate = d.decodeGeneralizedTime();

        // Tag 16 is SEQUENCE; clearing on absence drops extensions left over from an earlier
        // decode or addExtension.
        if (d.nextIsOptional(16))
            extensions.clear();
        else
            extensions.decode(d);

        d.endOf(sid);
    }

    public void encode(ASN1Encoder e) throws ASN1Exception {
        int sid = e.encodeSequence();

        e.encodeAny(template.getEncoded());

        if (reason != null)
            reason.encode(e);

        if (badSinceDate != null)
            e.encodeGeneralizedTime(badSinceDate);

        // An empty Extensions is left out entirely, which matches decode clearing the list when
        // the field is absent.
        if (extensions.size() > 0)
            extensions.encode(e);

        e.endOf(sid);
    }

    /**
     * Returns a copy, so callers cannot change the stored date; returns null when the field was
     * absent.
     */
    public Date getBadSinceDate() {
        if (badSinceDate == null) return null;
        return new Date(badSinceDate.getTime());
    }

    public CertTemplate getDetail() {
        return template;
    }

    public byte[] getExtensionValue(String oid) {
        return extensions.getExtensionValue(oid);
    }

    public Extensions getExtensions() {
        return extensions;
    }

    public int getFirstReason() {
        if (reason == null) return 0;
        return reason.getFirstReason();
    }

    public boolean[] getReason() {
        if (reason == null) return null;
        return reason.getReason();
    }

    public int getReasonAsInt() {
        if (reason == null) return 0;
        return reason.getReasonAsInt();
    }

    public BigInteger getSerial() {
        return template.getSerialNumber();
    }

    public boolean isAReason(int reason) {
        if (this.reason == null) return false;
        return this.reason.isAReason(reason);
    }

    public void setBadSinceDate(Date date) {
        modified = true;
        // The date is copied, so later changes to the caller's Date object do not alter this one.
        badSinceDate = new Date(date.getTime());
    }

    /**
     * Sets the certificate with detail information in <code>CertTemplate</code>.
     */
    public void setFromCertificate(X509CertImpl cert) {
        modified = true;

        template.setFromCertificate(cert);
    }

    public void setReason(int reason) {
        modified = true;

        // Creates ReasonFlags on first use; later calls pass each reason to the same instance.
        if (this.reason == null) this.reason = new ReasonFlags();
        this.reason.set(reason);
    }

    /**
     * Sets the serial information.
     */
    public void setSerial(BigInteger serial) {
        modified = true;

        template.setSerialNumber(serial);
    }
}
