/*
 * Keeps a cipher's initialization vector as algorithm parameters, converting it between an
 * IvParameterSpec, a DER-encoded ASN.1 OCTET STRING and the raw initialVector array. The spec,
 * byte-array and constructor paths all write that single field, and the encoding and spec getters
 * read it, so output is only meaningful after one of the init paths has run. Unlike
 * DESedeParameters, it answers only IvParameterSpec requests and tests the incoming spec directly,
 * without converting it first.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.cryptox.AlgorithmParametersSpi;

import java.io.IOException;

public class LEAParameters
    extends  AlgorithmParametersSpi
    implements ASN1Type
{
    //
    // Constants
    //
    static final private long serialVersionUID = 1368644367156996286L;

    public static int     keysize = 16;
    //
    // Members
    //
    protected byte   initialVector[];
    //
    // Constructors
    //
    public LEAParameters()
    {

    }

    /**
     * The no-argument constructor leaves initialVector null; this one fills it by reading the
     * bytes as a BER OCTET STRING.
     */
    public LEAParameters(byte encoded[])
            throws ASN1Exception {
        decode(new BERDecoder(encoded));
    }
    //
    // Parameters Method
    //
    protected byte[] _engineGetEncoded()
            throws IOException
    {
        // DER output gives one canonical byte form per IV; ASN.1 errors become IOException to fit
        // the declared signature.
        DEREncoder encoder = new DEREncoder();

        try {
            encode(encoder);
            return encoder.toByteArray();
        } catch(ASN1Exception aex) {
            throw new IOException(aex.toString());
        }
    }

    protected byte[] _engineGetEncoded(String type)
            throws IOException
    {
        // The format name is ignored; every format yields the same DER bytes.
        return _engineGetEncoded();
    }

    protected java.security.spec.AlgorithmParameterSpec
            _engineGetParameterSpec(Class classType)
            throws java.security.spec.InvalidParameterSpecException
    {
        // isAssignableFrom accepts IvParameterSpec or a subclass of it; asking for a broader type
        // such as AlgorithmParameterSpec reaches the exception below.
        if (javax.crypto.spec.IvParameterSpec.class.isAssignableFrom(classType)) {
            return new javax.crypto.spec.IvParameterSpec(initialVector);
        }

        throw new java.security.spec.InvalidParameterSpecException(
            "Not a IvParameterSpec assignable spec");
    }

    protected void _engineInit(java.security.spec.AlgorithmParameterSpec spec)
        throws java.security.spec.InvalidParameterSpecException
    {
       // A rejected spec throws before the assignment, so the previously held IV survives a failed
       // init.
       if (spec instanceof javax.crypto.spec.IvParameterSpec)
            initialVector = ((javax.crypto.spec.IvParameterSpec)spec).getIV();
        else
            throw new java.security.spec.InvalidParameterSpecException("Not a IvParameterSpec");
    }

    protected void _engineInit(byte[] params)
            throws IOException
    {
        try {
            // Decoding errors surface as IOException, and the two-argument overload below ignores
            // its type argument.
            decode(new BERDecoder(params));
        } catch (ASN1Exception e) {
            throw new IOException(e.toString());
        }
    }

    protected void _engineInit(byte[] params, String type)
            throws IOException
    {
        _engineInit(params);
    }

    //
    // ASN1Type Method
    //
    public void decode(ASN1Decoder decoder)
            throws ASN1Exception
    {
        // The decoded contents replace the field entirely, so only the most recent init is kept.
        initialVector = decoder.decodeOctetString();
    }

    public void encode(ASN1Encoder encoder)
            throws ASN1Exception
    {
        encoder.encodeOctetString(initialVector);
    }

   protected String _engineToString() {
       return "Lordara LEAParameter";
   }
}
