package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

/**
 * POPODecKeyRespContent ::= SEQUENCE OF INTEGER
 */
public class POPODecKeyRespContent implements ASN1Type {
    /**
     * Elements are expected to be BigInteger; encode casts each one and fails on any other type.
     */
    public Vector responses;

    /**
     * Constructs with default values.
     */
    public POPODecKeyRespContent() {
        responses = new Vector();
    }

    /**
     * Adds a response.
     */
    public void add(BigInteger value) {
        responses.addElement(value);
    }

    /**
     * Clears the stored values.
     */
    public void clear() {
        responses.removeAllElements();
    }

    /**
     * Decodes this object from a given decoder.
     */
    public void decode(ASN1Decoder d) throws ASN1Exception {
        // Any earlier contents are dropped, so decoding replaces the list rather than appending to
        // it.
        int len = d.decodeSequenceOf();
        responses.removeAllElements();

        while (!d.endOf(len)) {
            BigInteger val = d.decodeInteger();
            responses.addElement(val);
        }
    }

    /**
     * Gets the value at the specified index.
     *
     * @return the value at the location specified by the index. Returns <code>null</code> if out of bound.
     */
    public BigInteger elementAt(int index) {
        // An index out of range returns null instead of throwing.
        if (index < 0 || index >= responses.size()) return null;
        return (BigInteger) responses.elementAt(index);
    }

    /**
     * Returns all integer values.
     */
    public Enumeration elements() {
        return responses.elements();
    }

    /**
     * Encodes this object into a given encoder.
     */
    public void encode(ASN1Encoder e) throws ASN1Exception {
        int len = e.encodeSequenceOf();
        int i;
        for (i = 0; i < responses.size(); i++) {
            e.encodeInteger((BigInteger) responses.elementAt(i));
        }
        e.endOf(len);
    }

    /**
     * Retrieve number of responses.
     */
    public int size() {
        return responses.size();
    }

}
