package com.lordara.tsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.Extension;

/**
 * This class is an implementation of
 * the RFC3161 PKI Time Stamp Protocol TimeStampREQ object.
 * The required field is filled by a constructor given the hash algorithm
 * and the message (or its hash value).
 * The optional fields of nonce and certReq may be changed by setters.
 */
public class TimeStampReq extends com.lordara.asn1.useful.ASN1Object
{
    // *****************************************************************
    //  Public  Members
    // *****************************************************************
    public int               version        = 1;
    /**
     * A fresh empty MessageImprint is created so that decode() can fill it in place.
     */
    public MessageImprint    messageImprint = new MessageImprint();
    public ASN1OID           policy         = null;
    public long              nonce          = -1; // not given mean -1
    public boolean           certReq        = false;
    public Extension         extensions     = null;


    /** SHA1 Hash Algorithm */
    public static final String HASH_ALG_SHA1   = "SHA1";
    /** SHA224 Hash Algorithm */
    public static final String HASH_ALG_SHA224 = "SHA224";
    /** SHA256 Hash Algorithm */
    public static final String HASH_ALG_SHA256 = "SHA256";
    /** SHA384 Hash Algorithm */
    public static final String HASH_ALG_SHA384 = "SHA384";
    /** SHA512 Hash Algorithm */
    public static final String HASH_ALG_SHA512 = "SHA512";


    /**
     * The constructor of this object.
     * @param hashalg The hash algorithm to use in the construction
     * @param message Message to be timestamped
     * @param hash    true if the given message is hash value of original
     * @exception Exception when the message imprint cannot be built
     */
    public TimeStampReq(String hashalg, byte [] message, boolean hash)
    throws Exception
    {
        super();

        // Whether the message is hashed here or used as a hash already is decided by the hash
        // flag.
        messageImprint = new MessageImprint(hashalg, message, hash);
    }


    /**
     * Constructs a TimeStampReq object with required arguments.
     * @param hashalg     Hash algorithm to use in the construction
     * @param message     Original message to be timestamped
     * @exception Exception when the message imprint cannot be built
     */
    public TimeStampReq(String hashalg, byte [] message) throws Exception
    {
        // This uses hash=false, so the message is hashed with hashalg before it is used as the
        // imprint.
        this(hashalg, message, false);
        modified = true;                          // set modified flag
    }


    /**
     * The constructor of this object given byte array of DER representation of
     * the TimeStampReq object.
     * @param derbytes   The byte array of DER format
     * @exception ASN1Exception when error arises due to wrong encoding
     */
    public TimeStampReq(byte[] derbytes) throws ASN1Exception
    {
        super();

        DERDecoder dec = new DERDecoder(derbytes);
        this.decode(dec);
    }


    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception
    {
        // Fields left out of the input keep their current values, apart from certReq, which
        // defaults to FALSE.
        int wr = decoder.decodeSequence();

        version = decoder.decodeIntegerAsInt();
        messageImprint.decode(decoder);

        // 6 is the universal OBJECT IDENTIFIER tag
        if (!decoder.nextIsOptional(6)) {
            policy = decoder.decodeObjectIdentifier();
        }

        // 2 is the universal INTEGER tag
        if (!decoder.nextIsOptional(2)) {
            // Only an INTEGER that follows the imprint and optional policy can be the nonce.
            nonce = decoder.decodeIntegerAsLong();
        }

        // this certReq, defalut is FALSE
        certReq = false;
        // 1 is the universal BOOLEAN tag
        if (!decoder.nextIsOptional(1)) {
            certReq = decoder.decodeBoolean();
        }

        // [0] IMPLICIT Extensions holding one extension: a [0] wrapper around its SEQUENCE, as
        // encode() writes it.
        if (!decoder.nextIsOptional(ASN1Tag.makeContextTag(0))) {
            int explicitWr = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
            extensions = new Extension();
            extensions.decode(decoder);
            decoder.endOf(explicitWr);
        }

        decoder.endOf(wr);
    }


    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception
    {
        int wr = encoder.encodeSequence();

        encoder.encodeInteger(version);
        messageImprint.encode(encoder);

        if (policy != null) {
            encoder.encodeObjectIdentifier(policy);
        }

        // A nonce of -1 is never encoded, since -1 means the nonce was not given.
        if (nonce != -1) {
            encoder.encodeInteger(nonce);
        }

        // certReq is always written, even when it is false.
        encoder.encodeBoolean(certReq);

        if (extensions != null) {
            int explicitWr = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
            extensions.encode(encoder);
            encoder.endOf(explicitWr);
        }

        encoder.endOf(wr);
    }


    /**
     * Indicates if the TSA certificate is required in the response.
     * @return true if the TSA certificate is required; false otherwise
     *         default value is false
     */
    public boolean getCertReq() { return certReq; }


    /**
     * Gets the MessageImprint value of the object.
     * @return The MessageImprint value of the object
     */
    public MessageImprint getMessageImprint() { return messageImprint; }


    /** Gets the Nonce value; -1 measn it wasn't given. */
    public long getNonce()            { return nonce; }


    /**
     * Sets whether the TSA certificate is required in the response.
     * @param required    Set to true if the TSA certificate is required
     */
    public void setCertReq(boolean required)  {
        this.certReq = required;
        modified = true;
    }


    /**
     * Sets a new MessageImprint value.
     * @param messageImprint The new MessageImprint value
     */
    public void setMessageImprint(MessageImprint messageImprint)
    {
        this.messageImprint = messageImprint;
        modified = true;
    }


    /**
     * Sets the nonce if it was given in the request.
     * @param nn      The nonce value
     */
    public void setNonce(long nn)
    {
        this.nonce = nn;
        modified = true;
    }
}
