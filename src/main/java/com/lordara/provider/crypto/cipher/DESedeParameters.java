/*
 * Stores a cipher's initialization vector as algorithm parameters and moves it between three
 * forms: a JCE IvParameterSpec, a DER-encoded ASN.1 OCTET STRING, and the raw array in
 * initialVector. The spec init, the byte-array init and the byte-array constructor all write that
 * one field, and the encoding and spec getters read it back, so output is only meaningful after
 * one of the init paths has run. Besides the IV, it can report a fixed key size of 24 through
 * KeySizeSpec.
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

public class DESedeParameters
    extends  AlgorithmParametersSpi
    implements ASN1Type
{
    //
    // Constants
    //
    static final private long serialVersionUID = -3072672202336924357L;

    /**
     * Key size handed out by _engineGetParameterSpec through KeySizeSpec; it is final and does not
     * depend on the IV.
     */
    public static final int     keysize = 24;
    //
    // Members
    //
    protected byte   initialVector[];
    //
    // Constructors
    //
    public DESedeParameters()
    {

    }

    /**
     * Fills the IV from encoded bytes at construction; the no-argument constructor leaves
     * initialVector null until decode or _engineInit sets it.
     */
    public DESedeParameters(byte encoded[])
            throws ASN1Exception {
        // BER input is accepted, and DER is a subset of BER; the bytes are read as one OCTET
        // STRING, which becomes the IV.
        decode(new BERDecoder(encoded));
    }
    //
    // Parameters Method
    //
    protected byte[] _engineGetEncoded()
            throws IOException
    {
        // DER gives one canonical encoding per IV; ASN.1 failures are rethrown as IOException, the
        // type this SPI method declares.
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
        // The format name is ignored, so every format gets the same DER OCTET STRING.
        return _engineGetEncoded();
    }

    protected java.security.spec.AlgorithmParameterSpec
            _engineGetParameterSpec(Class classType)
            throws java.security.spec.InvalidParameterSpecException
    {
        // isAssignableFrom is true for IvParameterSpec or a subclass of it, so a request for a
        // broader type such as AlgorithmParameterSpec falls through to the exception.
        if (javax.crypto.spec.IvParameterSpec.class.isAssignableFrom(classType)) {
            return new javax.crypto.spec.IvParameterSpec(initialVector);
        }
        else if (com.lordara.provider.crypto.spec.KeySizeSpec.class.isAssignableFrom(classType)) {
            return new com.lordara.provider.crypto.spec.KeySizeSpec(keysize);
        }

        throw new java.security.spec.InvalidParameterSpecException(
            "Not a IvParameterSpec assignable spec");
    }

    protected void _engineInit(java.security.spec.AlgorithmParameterSpec spec)
        throws java.security.spec.InvalidParameterSpecException
    {
        // The spec is passed through AutoJCE.toJCEX before the type test, so only a converted
        // result that is a javax.crypto IvParameterSpec is accepted; anything else throws and
        // leaves the previous IV in place.
        spec = (java.security.spec.AlgorithmParameterSpec)com.lordara.provider.AutoJCE.toJCEX(spec);
        if (spec instanceof javax.crypto.spec.IvParameterSpec)
            initialVector = ((javax.crypto.spec.IvParameterSpec)spec).getIV();
        else
            throw new java.security.spec.InvalidParameterSpecException("Not a IvParameterSpec");
    }

    protected void _engineInit(byte[] params)
            throws IOException
    {
        try {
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
        // Replaces the IV outright with the decoded contents, so repeated init calls keep only the
        // last one.
        initialVector = decoder.decodeOctetString();
    }

    public void encode(ASN1Encoder encoder)
            throws ASN1Exception
    {
        encoder.encodeOctetString(initialVector);
    }

   protected String _engineToString() {
       return "Lordara DESedeParameter";
   }
}
