package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.util.Vector;

/**
 * Body of a general message or general response (genm, genp):
 * <pre>
 * GenMsgContent ::= SEQUENCE OF InfoTypeAndValue
 * </pre>
 */
public class GeneralMessage implements ASN1Type {

    public Vector infos = new Vector();

    public GeneralMessage() {
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        // Cleared first, so decoding into a reused instance does not append to old entries.
        infos.removeAllElements();
        int seq = decoder.decodeSequenceOf();
        while (!decoder.endOf(seq)) {
            InfoTypeAndValue itav = new InfoTypeAndValue();
            itav.decode(decoder);
            infos.addElement(itav);
        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        // An empty vector encodes as an empty SEQUENCE OF; every element must be an
        // InfoTypeAndValue or the cast fails.
        int seq = encoder.encodeSequenceOf();
        for (int i = 0; i < infos.size(); i++) {
            ((InfoTypeAndValue) infos.elementAt(i)).encode(encoder);
        }
        encoder.endOf(seq);
    }
}
