package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * VID.
 *
 * <pre>
 * VID ::= SEQUENCE {
 *      hashAlg                 AlgorithmID,
 *      vid                     [0] OCTET STRING }
 * </pre>
 *
 * @see com.lordara.asn1.useful.AlgorithmID
 */
public class VID implements ASN1Type {
    private static final long serialVersionUID = -3363097876787286751L;

    /** Default hash algorithm used for VID. */
    private static AlgorithmID defaultHashAlg = AlgorithmID.SHA1;

    /** Hash algorithm used. */
    private AlgorithmID hashAlg;

    /** VID value. */
    private byte [] vidValue;

    /** Create a new VID value */
    public VID() {
        hashAlg = new AlgorithmID();
    }

    /**
     * Create a new VID value with specific hash algorithm.
     * @param hashAlg AlgorithmID
     */
    public VID(AlgorithmID hashAlg) {
        // This result is discarded; hashAlg is taken only from the argument and may be null. A
        // null is replaced by the default algorithm only in computeVid().
        new AlgorithmID();
        this.hashAlg = hashAlg;
    }

    /**
     * Create a new VID with a specific hash algorithm.
     * @param hashAlgoName hash algorithm name
     */
    public VID(String hashAlgoName) {
        hashAlg = new AlgorithmID();
        hashAlg = new AlgorithmID(hashAlgoName);
    }

    /**
     * Create a new VID from encoded data
     * @param encodedData encoded VID
     * @throws ASN1Exception unable to decode
     */
    public VID(byte [] encodedData) throws ASN1Exception {
        hashAlg = new AlgorithmID();
        decode(new DERDecoder(encodedData));
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int decodeSeq = dec.decodeSequence();

        // hashAlg AlgorithmID
        hashAlg.decode(dec);

        // vid [0] OCTET STRING
        int ex = dec.decodeExplicit(ASN1Tag.makeContextTag(0));
        // The octet string is read inside the explicit [0] wrapper, so both end markers must be
        // closed in nested order.
        vidValue = dec.decodeOctetString();
        dec.endOf(ex); // content of [0] explicit tag

        dec.endOf(decodeSeq); // content of SEQUENCE
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int encodeSeq = enc.encodeSequence();

        // hashAlg AlgorithmID
        hashAlg.encode(enc);

        // vid [0] OCTET STRING
        int ex = enc.encodeExplicit(ASN1Tag.makeContextTag(0));
        // vidValue is not set by any constructor except decoding, so encoding before set() or
        // setVID() throws.
        enc.encodeOctetString(vidValue, 0, vidValue.length);
        enc.endOf(ex); // content of [0] explicit tag

        enc.endOf(encodeSeq); // content of SEQUENCE
    }

    /**
     * Encodes this VID to bytes
     * @return encoded VID
     * @throws ASN1Exception
     */
    public byte [] getEncoded() throws ASN1Exception {
        DEREncoder derEnc = new DEREncoder();
        encode(derEnc);
        return derEnc.toByteArray();
    }

    /** Gets the hash algorithm used by the VID. */
    public AlgorithmID getHashAlg() {
        return hashAlg;
    }

    /** Gets the VID value */
    public byte [] getVID() {
        if (vidValue!=null) {
            return vidValue.clone();
        } else {
            return null;
        }
    }

    /**
     * Computes the VID value by hashing the encoded HashContent twice
     * with the hash algorithm.
     * @param hashContent VID contents
     */
    private void computeVid (HashContent hashContent)
           throws NoSuchAlgorithmException, DigestException, ASN1Exception, NoSuchProviderException
    {
        if (hashAlg==null) {
            // A missing algorithm falls back to the shared default, and that default object then
            // becomes this VID's hashAlg.
            hashAlg = defaultHashAlg;
        }

        MessageDigest md;
        // The digest is always requested from the Lordara provider, so an algorithm the provider
        // lacks fails even if another provider has it.
        md = MessageDigest.getInstance(hashAlg.getAlgName(), LordaraProvider.NAME);
        // The inner digest output is hashed again, so the value is H(H(encoded HashContent)), not
        // a single hash.
        vidValue = md.digest(md.digest(hashContent.getEncoded()));
    }

    /**
     * Sets the VID by specifying the hash algoridhm and VID contents.
     * @param hashAlg hash algorithm
     * @param hashContent VID contents
     */
    public void set(AlgorithmID hashAlg, HashContent hashContent)
           throws NoSuchAlgorithmException, DigestException, ASN1Exception, NoSuchProviderException
    {
        this.hashAlg = hashAlg;
        computeVid(hashContent);
    }

    /**
     * Sets the VID by specifying the hash algorithm name and VID contents.
     * @param hashAlgoName hash algorithm name
     * @param hashContent VID contents
     */
    public void set(String hashAlgoName, HashContent hashContent)
           throws NoSuchAlgorithmException, DigestException, ASN1Exception, NoSuchProviderException
    {
        // The field is assigned first and then passed to set(AlgorithmID, ...), which assigns it
        // again to the same object.
        this.hashAlg = new AlgorithmID(hashAlgoName);
        set(hashAlg, hashContent);
    }

    /** Sets the hash algorithm. */
    public void setHashAlg(AlgorithmID hashAlg) {
        this.hashAlg = hashAlg;
    }

    /** Sets the hash algorithim by specifying the hash alogrithm name */
    public void setHashAlg(String hashAlgName) {
        this.hashAlg = new AlgorithmID(hashAlgName);
    }

    /** Sets the VID by using the specified HashContent */
    public void setVID (HashContent hashContent)
           throws NoSuchAlgorithmException, DigestException, ASN1Exception, NoSuchProviderException
    {
        computeVid(hashContent);
    }
}
