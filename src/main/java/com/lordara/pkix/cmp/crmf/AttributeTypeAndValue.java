package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.ASN1Object;

/**
 * One control or registration info entry of a CRMF request (RFC 4211):
 * <pre>
 * AttributeTypeAndValue ::= SEQUENCE {
 *   type   OBJECT IDENTIFIER,
 *   value  ANY DEFINED BY type }
 * </pre>
 * The value is kept as its DER encoding.
 */
public class AttributeTypeAndValue extends ASN1Object {

    public ASN1OID type;
    /**
     * DER of the whole value, its own tag included, so encode writes it back as it stands.
     */
    public byte[] value;

    /**
     * Used before decode; type and value stay null until then.
     */
    public AttributeTypeAndValue() {
    }

    public AttributeTypeAndValue(ASN1OID type, ASN1Type value) throws ASN1Exception {
        DEREncoder encoder = new DEREncoder();
        value.encode(encoder);
        this.type = type;
        // The value is encoded now, so later changes to the value object do not reach this entry.
        this.value = encoder.toByteArray();
    }

    /**
     * @param value a text value, encoded as UTF8String
     */
    public AttributeTypeAndValue(ASN1OID type, String value) throws ASN1Exception {
        DEREncoder encoder = new DEREncoder();
        encoder.encodeUTF8String(value);
        this.type = type;
        this.value = encoder.toByteArray();
    }

    /**
     * @param value the DER encoding of the value
     */
    public AttributeTypeAndValue(ASN1OID type, byte[] value) {
        // The array is stored as given, not copied; changing it afterwards changes what encode
        // writes.
        this.type = type;
        this.value = value;
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int seq = decoder.decodeSequence();
        type = decoder.decodeObjectIdentifier();
        value = decoder.decodeAnyAsByteArray();
        decoder.endOf(seq);
        // Marks any cached encoding stale, since both fields were replaced.
        modified = true;
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int seq = encoder.encodeSequence();
        encoder.encodeObjectIdentifier(type);
        encoder.encodeAny(value);
        encoder.endOf(seq);
    }
}
