package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.util.Vector;

/**
 * PollReqContent ::= SEQUENCE OF SEQUENCE {
 * certReqId        INTEGER
 * }
 * <p>
 * Wrapper class for poll request. PollReqContent ::= SEQUENCE OF CertReqId
 */
public class PollReqContent implements ASN1Type {

    public Vector certReqIds;
    /**
     * Returned by getCertReqID for an index out of range, so -1 cannot be told apart from a stored
     * ID of -1.
     */
    public static final int INVALID_CERTREQ_ID = -1;

    /**
     * Creates an empty object.
     */
    public PollReqContent() {
        certReqIds = new Vector(2);
    }

    /**
     * Creates an object with an array of cert. req. IDs.
     */
    public PollReqContent(int[] IDs) {
        certReqIds = new Vector(2);
        for (int i = 0; i < IDs.length; i++)
            certReqIds.addElement(new Integer(IDs[i]));
    }

    /**
     * Adds a cert. req ID.
     */
    public void addCertReqID(int ID) {
        certReqIds.addElement(new Integer(ID));
    }

    /**
     * Decodes this object from a given decoder.
     */
    public void decode(ASN1Decoder d) throws ASN1Exception {
        int len = d.decodeSequenceOf();
        certReqIds.removeAllElements();
        while (!d.endOf(len)) {
            int len_in = d.decodeSequence();
            // The ID is read into an int, so a value wider than 32 bits will not fit.
            int val = d.decodeIntegerAsInt();
            certReqIds.addElement(new Integer(val));
            d.endOf(len_in);
        }
    }

    /**
     * Encodes this object into a given encoder.
     */
    public void encode(ASN1Encoder e) throws ASN1Exception {
        int len = e.encodeSequenceOf();

        for (int i = 0; i < certReqIds.size(); i++) {
            // Each ID is wrapped in its own one-element SEQUENCE, as the ASN.1 above requires.
            int len_in = e.encodeSequence();
            int val = ((Integer) (certReqIds.elementAt(i))).intValue();
            e.encodeInteger(val);
            e.endOf(len_in);
        }
        e.endOf(len);
    }

    public int getCertReqID(int index) {
        if (index < 0 || index > certReqIds.size() - 1)
            return INVALID_CERTREQ_ID;
        else
            return ((Integer) certReqIds.elementAt(index)).intValue();
    }

    /**
     * Returns the number of cert. req IDs.
     */
    public int size() {
        return certReqIds.size();
    }
}
