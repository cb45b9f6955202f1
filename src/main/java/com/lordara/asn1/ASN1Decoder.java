package com.lordara.asn1;

import java.math.BigInteger;
import java.util.Date;

/**
 * Reads ASN.1 values from an encoding. <code>decodeSequence</code>, <code>decodeSet</code> and
 * <code>decodeExplicit</code> open a constructed value and return an id; <code>endOf(id)</code>
 * tells whether all of its contents have been read.
 */
public abstract class ASN1Decoder {

    public abstract void allowIndefiniteLength(boolean value);

    public abstract boolean IndefiniteLengthAllowed();

    public abstract boolean decodeBoolean() throws ASN1Exception;

    public abstract int decodeIntegerAsInt() throws ASN1Exception;

    public abstract long decodeIntegerAsLong() throws ASN1Exception;

    public abstract BigInteger decodeInteger() throws ASN1Exception;

    public abstract int decodeEnumeration() throws ASN1Exception;

    public abstract void decodeNull() throws ASN1Exception;

    public abstract Date decodeGeneralizedTime() throws ASN1Exception;

    public abstract Date decodeUTCTime() throws ASN1Exception;

    public abstract ASN1OID decodeObjectIdentifier() throws ASN1Exception;

    public abstract String decodePrintableString() throws ASN1Exception;

    public abstract String decodeVisibleString() throws ASN1Exception;

    public abstract String decodeT61String() throws ASN1Exception;

    public abstract String decodeIA5String() throws ASN1Exception;

    public abstract String decodeNumericString() throws ASN1Exception;

    public abstract String decodeBMPString() throws ASN1Exception;

    public abstract String decodeUTF8String() throws ASN1Exception;

    public abstract String decodeUTF8StringBadEncoding(String charset) throws ASN1Exception;

    /**
     * Returns the next tag when it is one of the given tags, else 0; nothing is consumed.
     */
    public abstract int decodeChoice(int[] implicitTags) throws ASN1Exception;

    public abstract ASN1Any decodeAny() throws ASN1Exception;

    /**
     * Returns the whole TLV of the next value, the form that ASN1Any stores.
     */
    public abstract byte[] decodeAnyAsByteArray() throws ASN1Exception;

    public abstract byte[] decodeOctetString() throws ASN1Exception;

    public abstract ASN1BitString decodeBitString() throws ASN1Exception;

    public abstract int decodeExplicit(int explicitTag) throws ASN1Exception;

    public abstract int decodeSequence() throws ASN1Exception;

    public abstract int decodeSet() throws ASN1Exception;

    public abstract int decodeSequenceOf() throws ASN1Exception;

    public abstract int decodeSetOf() throws ASN1Exception;

    /**
     * Pass the id from the matching decodeSequence, decodeSet or decodeExplicit. Loop on it to
     * read a variable number of members.
     */
    public abstract boolean endOf(int id) throws ASN1Exception;

    public abstract void skipNextTag() throws ASN1Exception;

    /**
     * ASN1Any.decodeAsString relies on this leaving the tag unread, so the typed decode that
     * follows still sees it.
     */
    public abstract int peekNextTag() throws ASN1Exception;

    public abstract int getTLVLength() throws ASN1Exception;

    public abstract int peekNextValueLength() throws ASN1Exception;

    public abstract void nextIsImplicit(int implicitTag) throws ASN1Exception;

    public abstract boolean nextIsOptional(int assumedTag) throws ASN1Exception;

    public abstract boolean nextIsDefault(int assumedTag) throws ASN1Exception;

    public abstract void nextHasAlphabetConstraint(String cons) throws ASN1Exception;

    public abstract void nextHasSizeConstraints(long fromSize, long toSize) throws ASN1Exception;
}
