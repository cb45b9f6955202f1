package com.lordara.tsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.AlgorithmID;

import java.security.MessageDigest;

/**
 * MessageImprint ::= SEQUENCE { hashAlgorithm AlgorithmIdentifier, hashedMessage OCTET STRING }
 * (RFC 3161): the hash of the message to be time-stamped.
 */
public class MessageImprint extends com.lordara.asn1.useful.ASN1Object
{
    public AlgorithmID hashAlgorithm = new AlgorithmID();
    public byte[] hashedMessage;


    public MessageImprint()
    {
        super();
    }


    /**
     * @param hashalg  name of the hash algorithm
     * @param message  the message, or its hash when hash is true
     * @param hash     true if message is already the hash value
     */
    public MessageImprint(String hashalg, byte[] message, boolean hash) throws Exception
    {
        super();

        // The algorithm is given with null parameters.
        hashAlgorithm = new AlgorithmID(hashalg, null);
        // With hash true, the array is kept by reference and nothing is digested. Otherwise the
        // message is hashed with the toolkit's provider.
        hashedMessage = hash ? message : MessageDigest.getInstance(hashalg, "Lordara").digest(message);
    }


    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception
    {
        // Both fields are replaced by what the SEQUENCE holds.
        int where = decoder.decodeSequence();
        hashAlgorithm = new AlgorithmID();
        hashAlgorithm.decode(decoder);
        hashedMessage = decoder.decodeOctetString();
        decoder.endOf(where);
        modified = true;
    }


    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception
    {
        int where = encoder.encodeSequence();
        hashAlgorithm.encode(encoder);
        // hashedMessage must be set before encoding; the no-argument constructor leaves it null.
        encoder.encodeOctetString(hashedMessage);
        encoder.endOf(where);
    }
}
