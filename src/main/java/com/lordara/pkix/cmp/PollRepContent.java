package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.util.Vector;

/**
 * PollRepContent ::= SEQUENCE OF SEQUENCE {
 * certReqId        INTEGER,
 * checkAfter       INTEGER,  -- time in seconds
 * reason           PKIFreeText OPTIONAL
 * }
 * <p>
 * Wrapper class of single poll response. PollRepContent ::= SEQUENCE OF SinglePollRep
 */
public class PollRepContent implements ASN1Type {

    public Vector reps;
    /**
     * Not used in this class; getPollRep returns null for an index out of range.
     */
    public static final int INVALID_CERTREQ_ID = -1;

    /**
     * Creates an empty object.
     */
    public PollRepContent() {
        reps = new Vector(2);
    }

    /**
     * Creates an object with a single element.
     */
    public PollRepContent(SinglePollRep val) {
        reps = new Vector(2);
        reps.addElement(val);
    }

    /**
     * Creates an object from a given array.
     */
    public PollRepContent(SinglePollRep[] vals) {
        reps = new Vector(2);
        for (int i = 0; i < vals.length; i++)
            reps.addElement(vals[i]);
    }

    /**
     * Adds a single poll response.
     */
    public void add(SinglePollRep val) {
        reps.addElement(val);
    }

    /**
     * Decodes this object from a given decoder.
     */
    public void decode(ASN1Decoder d) throws ASN1Exception {
        int len = d.decodeSequenceOf();
        // Decoding replaces the earlier contents instead of appending to them.
        reps.removeAllElements();
        while (!d.endOf(len)) {
            SinglePollRep val = new SinglePollRep();
            val.decode(d);
            reps.addElement(val);
        }
    }

    /**
     * Encodes this object into a given encoder.
     */
    public void encode(ASN1Encoder e) throws ASN1Exception {
        int len = e.encodeSequenceOf();

        for (int i = 0; i < reps.size(); i++) {
            SinglePollRep val = (SinglePollRep) reps.elementAt(i);
            val.encode(e);
        }
        e.endOf(len);
    }

    public SinglePollRep getPollRep(int index) {
        // Same bounds test as index >= size; an empty list always returns null.
        if (index < 0 || index > reps.size() - 1)
            return null;
        else
            return (SinglePollRep) reps.elementAt(index);
    }

    /**
     * Returns the number of responses.
     */
    public int size() {
        return reps.size();
    }

}
