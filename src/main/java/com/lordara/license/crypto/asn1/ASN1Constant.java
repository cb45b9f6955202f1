/*
 * Numeric constants for the ASN.1 universal tag numbers, the identifier-octet bits that mark a
 * tag's class (UNIVERSAL 0, APPLICATION 0x40, CONTEXT_SPECIFIC 0x80, PRIVATE 0xC0) and the
 * constructed-form bit (0x20); ASN1Type implements this interface.
 */
package com.lordara.license.crypto.asn1;

public interface ASN1Constant {
    int TAG_UNKNOWN = 0;
    int TAG_BOOLEAN = 1;
    int TAG_INTEGER = 2;
    int TAG_BIT_STRING = 3;
    int TAG_OCTET_STRING = 4;
    int TAG_NULL = 5;
    int TAG_OBJECT_ID = 6;
    int TAG_ENUMERATED = 10;
    int TAG_UTF8String = 12;
    int TAG_SEQUENCE = 16;
    int TAG_SET = 17;
    int TAG_NumericString = 18;
    int TAG_PrintableString = 19;
    int TAG_T61String = 20;
    int TAG_IA5String = 22;
    int TAG_UTCTime = 23;
    int TAG_GeneralizedTime = 24;
    int TAG_VisibleString = 26;
    int TAG_GeneralString = 27;
    int TAG_UNIString = 30;
    int UNIVERSAL = 0;
    int APPLICATION = 64;
    int CONTEXT_SPECIFIC = 128;
    int PRIVATE = 192;
    int TAG_Constructed = 32;
}
