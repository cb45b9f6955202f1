package com.lordara.asn1;

/**
 * Tells the ASN.1 string types apart and picks one for a Java string.
 */
public final class ASN1StringFactory {

    /**
     * Space and punctuation allowed in PrintableString besides letters and digits.
     */
    private static final String PRINTABLE_EXTRA = " '()+,-./:=?";

    private ASN1StringFactory() {
    }

    /**
     * @param tag a universal tag
     * @return true when the tag is one of the character string types
     */
    public static boolean isString(int tag) {
        switch (tag) {
        case ASN1Tag.UTF8STRING:
        case ASN1Tag.NUMERICSTRING:
        case ASN1Tag.PRINTABLESTRING:
        case ASN1Tag.T61STRING:
        case ASN1Tag.IA5STRING:
        case ASN1Tag.VISIBLESTRING:
        case ASN1Tag.BMPSTRING:
            return true;
        default:
            return false;
        }
    }

    /**
     * @return the narrowest string type holding s: NumericString, PrintableString, IA5String,
     *         else UTF8String
     */
    public static int identifyStringTag(String s) {
        // Example: "12 34" gives NumericString, "Ab-1" PrintableString, "a@b" IA5String. An empty
        // string gives NumericString.
        boolean numeric = true;
        boolean printable = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Any character above 0x7F decides UTF8String at once.
            if (c > 0x7f) {
                return ASN1Tag.UTF8STRING;
            }
            if (!(c >= '0' && c <= '9') && c != ' ') {
                numeric = false;
            }
            if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || PRINTABLE_EXTRA.indexOf(c) >= 0)) {
                printable = false;
            }
        }
        if (numeric) return ASN1Tag.NUMERICSTRING;
        if (printable) return ASN1Tag.PRINTABLESTRING;
        return ASN1Tag.IA5STRING;
    }
}
