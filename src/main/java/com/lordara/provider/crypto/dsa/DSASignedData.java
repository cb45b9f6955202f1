package com.lordara.provider.crypto.dsa;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;

import java.math.BigInteger;

/**
 * DSA signature is one form of SignedData.
 * This class implement DSA signature encoding
 */
public class DSASignedData extends ASN1Object
{
    /**
     * DER form of a DSA signature: SEQUENCE { INTEGER r, INTEGER s }.
     */
    private static final long serialVersionUID = 4911568788662360466L;
    
    private BigInteger r = null;
    private BigInteger s = null;

    /**
     * Creates an empty signature; fill it with decode() or the setters.
     */
    public DSASignedData()
    {
    }

    /**
     * Creates a signature from its two values.
     * @param r value that designated by "r" from asn1 signature.
     * @param s value that designated by "s" from asn1 signature.
     */
    public DSASignedData(BigInteger r, BigInteger s)
    {
        setR( r );
        setS( s );
        // The setters do not touch modified, so this constructor sets it to force a fresh
        // encoding.
        modified = true;
    }

    /**
     * Creates a signature from DER-encoded bytes.
     * @param bytes DER-encoded data
     */
    public DSASignedData(byte[] bytes) throws ASN1Exception
    {
        decode(new DERDecoder(bytes));
        // The input is copied so the cached encoding cannot change through the caller's array.
        encoded = bytes.clone();
        modified = false;
    }

    /**
     * r will be set
     * @param r value that designated by "r" from asn1 signature.
     */
    public void setR(BigInteger r)
    {
        // This does not set modified, so after decoding, getEncoded may keep returning the old
        // bytes even though r has changed.
        this.r = r;
    }

    /**
     * s will be set
     * @param s value that designated by "s" from asn1 signature.
     */
    public void setS(BigInteger s)
    {
        // Same as setR: modified is not updated, so a cached encoding can go stale.
        this.s = s;
    }

    /**
     * get r.
     * @return BigInteger that corresponded to "r" term.
     */
    public BigInteger getR()
    {
        return r;
    }

    /**
     * get s.
     * @return BigInteger that corresponded to "s" term.
     */
    public BigInteger getS()
    {
        return s;
    }

    /**
     * encode to asn1format's contents.
     */
    public void encode(ASN1Encoder encoder) throws ASN1Exception
    {
        int id = encoder.encodeSequence();
        // r is written before s; decode reads them in the same order.
        encoder.encodeInteger(r);
        encoder.encodeInteger(s);
        encoder.endOf(id);
    }

    /**
     * decode from asn1format's contents.
     */
    public void decode(ASN1Decoder decoder) throws ASN1Exception
    {
        int id = decoder.decodeSequence();
        r = decoder.decodeInteger();
        s = decoder.decodeInteger();
        decoder.endOf(id);
    }
}
