package com.lordara.asn1;

import java.math.BigInteger;
import java.util.Date;

/**
 * Writes ASN.1 values. <code>encodeSequence</code>, <code>encodeSet</code> and
 * <code>encodeExplicit</code> open a constructed value and return an id that is passed to
 * <code>endOf</code> once its contents are written; <code>finish</code> ends the encoding.
 */
public abstract class ASN1Encoder {

    public abstract void encodeBoolean(boolean b) throws ASN1Exception;

    public abstract void encodeInteger(int value) throws ASN1Exception;

    public abstract void encodeInteger(long value) throws ASN1Exception;

    public abstract void encodeInteger(BigInteger big) throws ASN1Exception;

    public abstract void encodeNull() throws ASN1Exception;

    public abstract void encodeEnumeration(int e) throws ASN1Exception;

    public abstract void encodeUTCTime(Date date) throws ASN1Exception;

    public abstract void encodeGeneralizedTime(Date date) throws ASN1Exception;

    public abstract void encodeGeneralizedTimeMillis(Date date) throws ASN1Exception;

    public abstract void encodeObjectIdentifier(String dotoid) throws ASN1Exception;

    public abstract void encodeObjectIdentifier(ASN1OID oid) throws ASN1Exception;

    public abstract void encodeOctetString(byte[] data, int start, int len) throws ASN1Exception;

    public void encodeOctetString(byte[] data) throws ASN1Exception {
        // Encodes the whole array; a null array throws NullPointerException before any encoding.
        encodeOctetString(data, 0, data.length);
    }

    public abstract void encodeBitString(ASN1BitString bitstr) throws ASN1Exception;

    public abstract boolean encodeDefault() throws ASN1Exception;

    public abstract void encodePrintableString(String printable) throws ASN1Exception;

    public abstract void encodeVisibleString(String visible) throws ASN1Exception;

    public abstract void encodeT61String(String t61) throws ASN1Exception;

    public abstract void encodeIA5String(String ia5) throws ASN1Exception;

    public abstract void encodeNumericString(String number) throws ASN1Exception;

    public abstract void encodeBMPString(String bmp) throws ASN1Exception;

    public abstract void encodeUTF8String(String utf8) throws ASN1Exception;

    /**
     * data must be a complete TLV, the form that ASN1Any stores.
     */
    public abstract void encodeAny(byte[] data) throws ASN1Exception;

    public abstract void encodeAny(ASN1Any any) throws ASN1Exception;

    public abstract void encodeAny(byte[] data, int start, int length) throws ASN1Exception;

    /**
     * The next encoded tag must be one of expectedTags.
     */
    public abstract void encodeChoice(int choice, int[] expectedTags) throws ASN1Exception;

    /**
     * The next encoded element takes the given tag in place of its own.
     */
    public abstract void nextIsImplicit(int tag) throws ASN1Exception;

    public abstract void nextHasSizeConstraints(long lower, long upper) throws ASN1Exception;

    public abstract void nextHasAlphabetConstraint(String alphabet) throws ASN1Exception;

    public abstract int encodeExplicit(int tag) throws ASN1Exception;

    /**
     * isIndef selects the BER indefinite-length form in place of a length prefix.
     */
    public abstract int encodeExplicit(int tag, boolean isIndef) throws ASN1Exception;

    public abstract int encodeSequence() throws ASN1Exception;

    public abstract int encodeSequence(boolean isIndef) throws ASN1Exception;

    public abstract int encodeSet() throws ASN1Exception;

    public abstract int encodeSet(boolean isIndef) throws ASN1Exception;

    public abstract int encodeSequenceOf() throws ASN1Exception;

    public abstract int encodeSequenceOf(boolean isIndef) throws ASN1Exception;

    public abstract int encodeSetOf() throws ASN1Exception;

    public abstract int encodeSetOf(boolean isIndef) throws ASN1Exception;

    public abstract int encodeConstructedString(int tag) throws ASN1Exception;

    /**
     * An inner value's contents belong to the outer one, so each inner id must be closed before
     * its outer id.
     */
    public abstract void endOf(int id) throws ASN1Exception;

    public abstract void finish() throws ASN1Exception;
}
