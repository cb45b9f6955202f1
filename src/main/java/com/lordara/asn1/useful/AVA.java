package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Any;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1StringFactory;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.OIDDictionary;
import com.lordara.cryptox.util.Hex;

/**
 * Attribute value assertion, one type=value pair of an RDN.
 * <PRE>
 * AttributeTypeAndValue ::= SEQUENCE {
 *      type                    AttributeType,
 *      value                   AttributeValue }
 * </PRE>
 * A decoded AVA keeps the encoding of its value, so it is written back as it was read.
 */
public class AVA implements ASN1Type, Cloneable {

    private static final long serialVersionUID = -2360208468622435385L;

    /** countryName, serialNumber and dnQualifier are PrintableString only. */
    private static final String[] PRINTABLE_ONLY = {"2.5.4.6", "2.5.4.5", "2.5.4.46"};

    /** emailAddress and domainComponent are IA5String. */
    private static final String[] IA5_ONLY = {"1.2.840.113549.1.9.1", "0.9.2342.19200300.100.1.25"};

    private static final String RFC2253_SPECIALS = ",+\"\\<>;";

    private ASN1OID type = new ASN1OID();
    private String value;
    /** Encoding (tag, length, contents) of the value. */
    private byte[] valueEncoding;
    private String encodingRule;

    public AVA() {
    }

    /**
     * @param type attribute name or OID
     * @param value attribute value
     */
    public AVA(String type, String value) throws IllegalArgumentException {
        setType(type);
        this.value = value;
    }

    /**
     * @param str "type=value"; the value may be quoted, carry backslash escapes, or be "#" and
     *            the hex encoding of the value
     */
    public AVA(String str) throws IllegalArgumentException {
        int eq = str.indexOf('=');
        if (eq <= 0) {
            throw new IllegalArgumentException("Invalid AVA : " + str);
        }
        String t = str.substring(0, eq).trim();
        if (t.regionMatches(true, 0, "OID.", 0, 4)) {
            t = t.substring(4);
        }
        setType(t);
        String v = str.substring(eq + 1).trim();
        if (v.startsWith("#")) {
            valueEncoding = Hex.hexToByteArray(v.substring(1));
            try {
                value = ASN1Any.decodeAsString(new DERDecoder(valueEncoding));
            } catch (ASN1Exception e) {
                value = v;
            }
        } else {
            value = unescape(v);
        }
    }

    private void setType(String t) {
        try {
            type = new ASN1OID(t);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Unknown attribute type : " + t);
        }
    }

    private static String unescape(String v) {
        StringBuffer sb = new StringBuffer(v.length());
        boolean quoted = v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"");
        int start = quoted ? 1 : 0;
        int end = quoted ? v.length() - 1 : v.length();
        for (int i = start; i < end; i++) {
            char c = v.charAt(i);
            if (c == '\\' && i + 1 < end) {
                char n = v.charAt(i + 1);
                if (i + 2 < end && Character.digit(n, 16) >= 0 && Character.digit(v.charAt(i + 2), 16) >= 0) {
                    // hex pair escapes one octet of the UTF-8 form
                    java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
                    while (i + 2 < end && v.charAt(i) == '\\'
                            && Character.digit(v.charAt(i + 1), 16) >= 0
                            && Character.digit(v.charAt(i + 2), 16) >= 0) {
                        bos.write(Integer.parseInt(v.substring(i + 1, i + 3), 16));
                        i += 3;
                    }
                    i--;
                    sb.append(new String(bos.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
                } else {
                    sb.append(n);
                    i++;
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public Object clone() {
        AVA a = new AVA();
        a.type = new ASN1OID(type);
        a.value = value;
        a.valueEncoding = (valueEncoding == null) ? null : valueEncoding.clone();
        a.encodingRule = encodingRule;
        return a;
    }

    /**
     * Sets how the value string is encoded: Name.DIRECTORY_STRING_TO_UTF8 writes directory
     * strings as UTF8String, Name.WHOLE_TO_UTF8 writes every value as UTF8String; any other
     * rule picks the narrowest string type.
     */
    public void setEncodingRule(String encRule) {
        encodingRule = encRule;
        if (value != null) {
            valueEncoding = null;
        }
    }

    /**
     * @return the attribute type as a dotted OID
     */
    public String getType() {
        return type.get();
    }

    public String getValue() {
        return value;
    }

    private static boolean in(String oid, String[] list) {
        for (int i = 0; i < list.length; i++) {
            if (list[i].equals(oid)) return true;
        }
        return false;
    }

    private int valueTag() {
        String oid = type.get();
        if (Name.WHOLE_TO_UTF8.equals(encodingRule)) {
            return ASN1Tag.UTF8STRING;
        }
        if (in(oid, PRINTABLE_ONLY)) {
            return ASN1Tag.PRINTABLESTRING;
        }
        if (in(oid, IA5_ONLY)) {
            return ASN1Tag.IA5STRING;
        }
        if (Name.DIRECTORY_STRING_TO_UTF8.equals(encodingRule)) {
            return ASN1Tag.UTF8STRING;
        }
        int tag = ASN1StringFactory.identifyStringTag(value);
        return (tag == ASN1Tag.PRINTABLESTRING || tag == ASN1Tag.NUMERICSTRING)
                ? ASN1Tag.PRINTABLESTRING : ASN1Tag.UTF8STRING;
    }

    private byte[] valueEncoding() throws ASN1Exception {
        if (valueEncoding == null) {
            DEREncoder enc = new DEREncoder();
            ASN1Any.encodeAsString(enc, value, valueTag());
            valueEncoding = enc.toByteArray();
        }
        return valueEncoding;
    }

    public byte[] getEncoded() throws ASN1Exception {
        DEREncoder enc = new DEREncoder();
        encode(enc);
        return enc.toByteArray();
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq = dec.decodeSequence();
        type = dec.decodeObjectIdentifier();
        valueEncoding = dec.decodeAnyAsByteArray();
        dec.endOf(seq);
        try {
            value = ASN1Any.decodeAsString(new DERDecoder(valueEncoding));
        } catch (ASN1Exception e) {
            // not a string: shown as the hex of its encoding
            value = "#" + Hex.dumpHex(valueEncoding);
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq = enc.encodeSequence();
        enc.encodeObjectIdentifier(type);
        enc.encodeAny(valueEncoding());
        enc.endOf(seq);
    }

    private String keyword() {
        String name = OIDDictionary.getNamebyOID(type.get());
        return (name == null) ? type.get() : name;
    }

    private boolean isHexValue() {
        return valueEncoding != null && value != null && value.startsWith("#")
                && !ASN1StringFactory.isString(valueEncoding[0] & 0xff);
    }

    /**
     * @return "type=value" with the value escaped as RFC 2253 asks
     */
    public String toRFC2253String() {
        if (isHexValue()) {
            return keyword() + "=" + value;
        }
        StringBuffer sb = new StringBuffer(keyword()).append('=');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (RFC2253_SPECIALS.indexOf(c) >= 0
                    || (i == 0 && (c == '#' || c == ' '))
                    || (i == value.length() - 1 && c == ' ')) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * @return the RFC 2253 form with the type and value in lower case and inner white space
     *         folded, for comparison
     */
    public String toRFC2253CanonicalString() {
        String s = toRFC2253String();
        int eq = s.indexOf('=');
        String v = s.substring(eq + 1).trim().toLowerCase();
        StringBuffer sb = new StringBuffer(s.substring(0, eq).toLowerCase()).append('=');
        boolean space = false;
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (Character.isWhitespace(c)) {
                space = true;
                continue;
            }
            if (space) sb.append(' ');
            space = false;
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * @return "type=value", the value quoted when it holds a special character
     */
    public String toRFC1779String() {
        String name = OIDDictionary.getNamebyOID(type.get());
        String k = (name == null) ? "OID." + type.get() : name;
        if (isHexValue()) {
            return k + "=" + value;
        }
        boolean quote = false;
        for (int i = 0; i < value.length() && !quote; i++) {
            quote = ",+=\n<>#;".indexOf(value.charAt(i)) >= 0;
        }
        if (quote || value.startsWith(" ") || value.endsWith(" ")) {
            return k + "=\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return k + "=" + value;
    }

    public String toString() {
        return keyword() + "=" + value;
    }

    public boolean equals(Object o) {
        if (!(o instanceof AVA)) return false;
        return toRFC2253CanonicalString().equals(((AVA) o).toRFC2253CanonicalString());
    }

    public int hashCode() {
        return toRFC2253CanonicalString().hashCode();
    }
}
