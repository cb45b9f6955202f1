package com.lordara.asn1;

import java.util.Arrays;

/**
 * A complete encoded ASN.1 value (tag, length and contents) of any type.
 */
public class ASN1Any implements ASN1Type {

    private static final long serialVersionUID = 4307458380853880153L;

    private byte[] encoded;

    public ASN1Any() {
        encoded = null;
    }

    /**
     * @param encoded the whole TLV encoding
     */
    public ASN1Any(byte[] encoded) {
        this.encoded = (encoded == null) ? null : encoded.clone();
    }

    public byte[] getEncoded() {
        return (encoded == null) ? null : encoded.clone();
    }

    public byte[] getValue() {
        return getEncoded();
    }

    public void setValue(byte[] encoded) {
        this.encoded = encoded.clone();
    }

    /**
     * Sets the value to the string, in the narrowest string type that holds it.
     */
    public void setString(String s) throws ASN1Exception {
        setString(s, -1);
    }

    /**
     * @param tag the string type, or -1 to pick one
     */
    public void setString(String s, int tag) throws ASN1Exception {
        DEREncoder enc = new DEREncoder();
        encodeAsString(enc, s, tag);
        encoded = enc.toByteArray();
    }

    /**
     * @return the value as text when it is a character string
     */
    public String getValueAsString() throws ASN1Exception {
        return decodeAsString(new DERDecoder(encoded));
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        encoded = decoder.decodeAnyAsByteArray();
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.encodeAny(encoded);
    }

    public boolean equals(Object o) {
        return (o instanceof ASN1Any) && Arrays.equals(encoded, ((ASN1Any) o).encoded);
    }

    public int hashCode() {
        return Arrays.hashCode(encoded);
    }

    /**
     * Reads a character string of any string type.
     */
    public static String decodeAsString(ASN1Decoder decoder) throws ASN1Exception {
        return decodeAsString(decoder, null);
    }

    /**
     * Reads a character string of any string type.
     *
     * @param tagOut when not null, its first element receives the tag that was read
     */
    public static String decodeAsString(ASN1Decoder decoder, int[] tagOut) throws ASN1Exception {
        int tag = decoder.peekNextTag();
        if (tagOut != null && tagOut.length > 0) {
            tagOut[0] = tag;
        }
        switch (tag) {
        case ASN1Tag.UTF8STRING:
            return decoder.decodeUTF8String();
        case ASN1Tag.NUMERICSTRING:
            return decoder.decodeNumericString();
        case ASN1Tag.PRINTABLESTRING:
            return decoder.decodePrintableString();
        case ASN1Tag.T61STRING:
            return decoder.decodeT61String();
        case ASN1Tag.IA5STRING:
            return decoder.decodeIA5String();
        case ASN1Tag.VISIBLESTRING:
            return decoder.decodeVisibleString();
        case ASN1Tag.BMPSTRING:
            return decoder.decodeBMPString();
        default:
            throw new ASN1Exception("Not a string type : " + tag);
        }
    }

    /**
     * Writes a character string.
     *
     * @param tag the string type, or -1 to pick the narrowest one that holds s
     */
    public static void encodeAsString(ASN1Encoder encoder, String s, int tag) throws ASN1Exception {
        if (tag < 0) {
            tag = ASN1StringFactory.identifyStringTag(s);
        }
        switch (tag) {
        case ASN1Tag.UTF8STRING:
            encoder.encodeUTF8String(s);
            break;
        case ASN1Tag.NUMERICSTRING:
            encoder.encodeNumericString(s);
            break;
        case ASN1Tag.PRINTABLESTRING:
            encoder.encodePrintableString(s);
            break;
        case ASN1Tag.T61STRING:
            encoder.encodeT61String(s);
            break;
        case ASN1Tag.IA5STRING:
            encoder.encodeIA5String(s);
            break;
        case ASN1Tag.VISIBLESTRING:
            encoder.encodeVisibleString(s);
            break;
        case ASN1Tag.BMPSTRING:
            encoder.encodeBMPString(s);
            break;
        default:
            throw new ASN1Exception("Not a string type : " + tag);
        }
    }
}
