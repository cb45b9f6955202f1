/*
 * Holds a revocation request as an ordered list of RevDetails. decode replaces the list with the
 * entries read until the SEQUENCE OF ends, and encode writes each entry from its own DER encoding
 * in list order.
 */
package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

/**
 * RevReqContent ::= SEQUENCE OF RevDetails
 */
public class RevReqContent implements ASN1Type {

    public Vector detailList;

    public RevReqContent() {
        detailList = new Vector();
    }

    public void add(RevDetails detail) {
        detailList.addElement(detail);
    }

    public void clear() {
        detailList.removeAllElements();
    }

    public void decode(ASN1Decoder d) throws ASN1Exception {
        int len = d.decodeSequenceOf();
        // Cleared after the header is read, so a reused object holds only the newly decoded
        // entries.
        detailList.removeAllElements();

        while (!d.endOf(len)) {
            RevDetails detail = new RevDetails();
            detail.decode(d);
            detailList.addElement(detail);
        }
    }

    public Enumeration elements() {
        return detailList.elements();
    }

    public void encode(ASN1Encoder e) throws ASN1Exception {
        int len = e.encodeSequenceOf();

        for (int i = 0; i < detailList.size(); i++) {
            RevDetails detail = (RevDetails) detailList.elementAt(i);
            e.encodeAny(detail.getEncoded());
        }

        e.endOf(len);
    }

    /**
     * Out-of-range indexes, including negative ones, yield null.
     */
    public RevDetails getDetailsAt(int index) {
        if (index < 0 || index >= detailList.size())
            return null;
        else
            return (RevDetails) detailList.elementAt(index);
    }

    public int size() {
        return detailList.size();
    }
}
