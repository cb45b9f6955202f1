package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.pkix.cmp.info.InfoTypeAndValueContent;

/**
 * <pre>
 * InfoTypeAndValue ::= SEQUENCE {
 *   infoType   OBJECT IDENTIFIER,
 *   infoValue  ANY DEFINED BY infoType OPTIONAL
 * }
 * </pre>
 * The value is kept as its DER encoding; null means it is absent.
 */
public class InfoTypeAndValue implements ASN1Type {

    public String infoType;
    public byte[] infoValue;

    public InfoTypeAndValue() {
    }

    public InfoTypeAndValue(InfoTypeAndValueContent content) {
        this.infoType = content.getOID();
        this.infoValue = content.getEncoded();
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int seq = decoder.decodeSequence();
        infoType = decoder.decodeObjectIdentifier().get();
        // A true answer means the optional value is absent, so infoValue becomes null as
        // documented.
        if (decoder.nextIsOptional(ASN1Tag.ANY)) {
            infoValue = null;
        } else {
            infoValue = decoder.decodeAnyAsByteArray();
        }
        decoder.endOf(seq);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int seq = encoder.encodeSequence();
        encoder.encodeObjectIdentifier(infoType);
        // Leaving infoValue null omits the field, so absence survives re-encoding.
        if (infoValue != null) {
            encoder.encodeAny(infoValue);
        }
        encoder.endOf(seq);
    }

    public String getType() {
        return infoType;
    }

    public byte[] getValueAsByteArray() {
        // Returns the field itself; changes made by the caller alter this object.
        return infoValue;
    }
}
