package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.util.Vector;

/**
 * <pre>
 * CertReqMessages ::= SEQUENCE SIZE (1..MAX) OF CertReqMsg
 * </pre>
 */
public class CertReqMessages implements ASN1Type {

    /**
     * Holds CertReqMsg objects only; encode casts each element, so any other type throws
     * ClassCastException.
     */
    public Vector messages = new Vector();

    public CertReqMessages() {
    }

    public void add(CertReqMsg msg) {
        messages.addElement(msg);
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        // Cleared first so decoding into a used object does not append to old messages.
        messages.removeAllElements();
        int seq = decoder.decodeSequenceOf();
        while (!decoder.endOf(seq)) {
            CertReqMsg msg = new CertReqMsg();
            msg.decode(decoder);
            messages.addElement(msg);
        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int seq = encoder.encodeSequenceOf();
        for (int i = 0; i < messages.size(); i++) {
            ((CertReqMsg) messages.elementAt(i)).encode(encoder);
        }
        encoder.endOf(seq);
    }
}
