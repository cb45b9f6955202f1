/*
 * Models a revocation response: a required list of PKIStatusInfo, an optional list of CertId
 * wrapped in explicit context tag [0], and optional CRLs wrapped in explicit tag [1]. The three
 * collections are filled through the add methods or by decode, which empties them first so an
 * object can be reused. encode always writes the status list, and writes each tagged block only
 * when its collection is non-empty. This mirrors decode, which treats an absent block as an empty
 * collection. The schema says statuses and certIds share order, but the add methods append to each
 * list independently.
 */
package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.pkix.cmp.crmf.control.CertId;
import com.lordara.x509.CRLs;

import java.security.cert.X509CRL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * RevRepContent ::= SEQUENCE {
 * status       SEQUENCE SIZE (1..MAX) OF PKIStatusInfo,
 * -- in same order as was sent in RevReqContent
 * revCerts [0] SEQUENCE SIZE (1..MAX) OF CertId OPTIONAL,
 * -- IDs for which revocation was requested
 * -- (same order as status)
 * crls     [1] SEQUENCE SIZE (1..MAX) OF CertificateList OPTIONAL
 * -- the resulting CRLs (there may be more than one)
 * }
 */
public class RevRepContent implements ASN1Type {

    public Vector statuses;
    public Vector certIds;
    public CRLs crls;

    public RevRepContent() {
        statuses = new Vector();
        certIds = new Vector();
        crls = new CRLs();
    }

    public void addCRL(X509CRL crl) {
        crls.add(crl);
    }

    public void addCertId(CertId cid) {
        certIds.addElement(cid);
    }

    public void addStatus(PKIStatusInfo status) {
        statuses.addElement(status);
    }

    public void clearCRLs() {
        crls.clear();
    }

    public void clearCertId() {
        certIds.removeAllElements();
    }

    public void clearStatuses() {
        statuses.removeAllElements();
    }

    public void decode(ASN1Decoder d) throws ASN1Exception {
        // Emptied before reading, so a repeated decode does not keep entries from an earlier one.
        statuses.removeAllElements();
        certIds.removeAllElements();
        crls.clear();

        int sid = d.decodeSequence();

        int len = d.decodeSequenceOf();
        while (!d.endOf(len)) {
            PKIStatusInfo status = new PKIStatusInfo();
            status.decode(d);
            statuses.addElement(status);
        }

        // [0]
        if (!d.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
            // nextIsOptional checked for the explicit form of tag [0]; here the context tag is
            // unwrapped before the inner SEQUENCE OF CertId is read.
            int sid1 = d.decodeExplicit(ASN1Tag.makeContextTag(0));
            int len1 = d.decodeSequenceOf();
            while (!d.endOf(len1)) {
                CertId cid = new CertId();
                cid.decode(d);
                certIds.addElement(cid);
            }
            d.endOf(sid1);
        }

        // [1]
        if (!d.nextIsOptional(ASN1Tag.makeExplicitTag(1))) {
            // The same explicit-tag unwrapping for [1]; the CRL list inside the wrapper is read by
            // CRLs.decode.
            int sid2 = d.decodeExplicit(ASN1Tag.makeContextTag(1));
            crls.decode(d);
            d.endOf(sid2);
        }

        d.endOf(sid);
    }

    public void encode(ASN1Encoder e) throws ASN1Exception {
        int sid = e.encodeSequence();

        int len = e.encodeSequenceOf();
        for (int i = 0; i < statuses.size(); i++) {
            PKIStatusInfo status = (PKIStatusInfo) statuses.elementAt(i);
            status.encode(e);
        }
        e.endOf(len);

        // [0] SEQUENCE of CertId
        if (certIds.size() > 0) {
            // Skipped when certIds is empty, so an empty list encodes as an absent field rather
            // than as [0] with zero elements.
            int sid1 = e.encodeExplicit(ASN1Tag.makeContextTag(0));
            int len1 = e.encodeSequenceOf();
            for (int i = 0; i < certIds.size(); i++) {
                CertId cid = (CertId) certIds.elementAt(i);
                e.encodeAny(cid.getEncoded());
            }
            e.endOf(len1);
            e.endOf(sid1);
        }

        // [1] CRLs
        if (crls.size() > 0) {
            int sid2 = e.encodeExplicit(ASN1Tag.makeContextTag(1));
            crls.encode(e);
            e.endOf(sid2);
        }

        e.endOf(sid);
    }

    public Enumeration getCRLs() {
        return crls.elements();
    }

    /**
     * Returns null for an out-of-range index instead of throwing; getStatusAt behaves the same
     * way.
     */
    public CertId getCertIDAt(int index) {
        if (index < 0 || index >= certIds.size()) return null;
        return (CertId) certIds.elementAt(index);
    }

    public Enumeration getCertIds() {
        return certIds.elements();
    }

    public PKIStatusInfo getStatusAt(int index) {
        if (index < 0 || index >= statuses.size()) return null;
        return (PKIStatusInfo) statuses.elementAt(index);
    }

    public Enumeration getStatuses() {
        return statuses.elements();
    }

    /**
     * Gets number of CRLs.
     */
    public int nOfCRLs() {
        return crls.size();
    }

    public int nOfCertId() {
        return certIds.size();
    }

    /**
     * Gets number of PKIStatusInfo's.
     */
    public int nOfStatuses() {
        return statuses.size();
    }
}
