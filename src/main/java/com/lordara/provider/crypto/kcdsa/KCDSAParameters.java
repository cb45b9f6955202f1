package com.lordara.provider.crypto.kcdsa;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.cryptox.AlgorithmParametersSpi;
import com.lordara.provider.crypto.spec.KCDSAParameterSpec;

import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

/**
 * This class implements <code>AlgorithmParametersSpi</code> for
 * KCDSA algorithm.
 *
 * @see     AlgorithmParametersSpi
 * @see     KCDSAParameterSpec
 */
public class KCDSAParameters extends AlgorithmParametersSpi
{
    protected BigInteger     P;
    protected BigInteger     Q;

    protected BigInteger     G;

    protected BigInteger     J;
    protected byte[]         seed;
    protected int            count;

    protected String         hashName  = null;

    /**
     * converts this parameters to a DER encoded byte array.
     *
     * @throws   IOException if this parameters cannot be encoded.
     * @return   a byte array of encoded parameters.
     */
    protected byte[] _engineGetEncoded() throws IOException
    {
        try
        {
            DEREncoder encoder      = new DEREncoder();

            // The handle opened here is closed by endOf below.
            int dummy   = encoder.encodeSequence();
            encoder.encodeInteger(P);
            encoder.encodeInteger(Q);
            encoder.encodeInteger(G);

          // J, seed and count are written only when both J and seed are present. Otherwise the
          // encoding holds just P, Q and G.
          if(J != null && seed != null){
            encoder.encodeInteger(J);
            encoder.encodeOctetString(seed);
            encoder.encodeInteger(count);
          }

            encoder.endOf(dummy);

            return encoder.toByteArray();
        }
        catch (ASN1Exception e)
        {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * converts this parameters to a byte array. The format is ignored.
     *
     * <strong>Note: KCDSA only supports ASN.1 format</strong>
     *
     * @param    format  name of the format to be used.
     * @throws   IOException if this parameters cannot be encoded.
     * @return   a byte array of encoded parameters.
     */
    protected byte[] _engineGetEncoded(String format) throws IOException
    {
        // The format argument is ignored, and DER is always produced.
        return _engineGetEncoded();
    }

    /**
     * returns a parameters spec for this algorithm parameters. The
     * parameter <code>spec</code> specifies the type of parameter
     * spec to return.
     *
     * @param  spec  class of the parameter spec to be returned.
     * @return  parameter spec for this algorithm parameters.
     * @throws  InvalidParameterSpecException if this algorithm
     * parameter cannot be represented in the specified parameter
     * spec class.
     */
    protected AlgorithmParameterSpec _engineGetParameterSpec(Class spec)
        throws InvalidParameterSpecException
    {
        try
        {
            Class spec1 = Class.forName("com.lordara.provider.crypto.spec.KCDSAParameterSpec");
            // Accepts KCDSAParameterSpec and any subclass of it. Any other class is rejected.
            if(spec1.isAssignableFrom(spec))
              return new KCDSAParameterSpec(P, Q, G, J, seed, count, hashName);

            throw new InvalidParameterSpecException("Inappropriate parameter Specification");
        }
        catch (ClassNotFoundException e)
        {
            throw new InvalidParameterSpecException("Unsupported parameter specification: "
                + e.getMessage());
        }
    }

    /**
     * initializes this parameters from p, q, g and optional j value.
     *
     * @param  spec  <code>KCDSAParameterSpec</code> to specify p, q, g and optional j value.
     * @throws  InvalidParameterSpecException if the given parameter
     * spec is not a <code>KCDSAParameterSpec</code>.
     */
    protected void _engineInit(AlgorithmParameterSpec spec)
        throws InvalidParameterSpecException
    {
        if(!(spec instanceof KCDSAParameterSpec))
            throw new InvalidParameterSpecException("Inappropriate parameter specification");

        KCDSAParameterSpec kcdsaSpec    = (KCDSAParameterSpec)spec ;

        P = kcdsaSpec.getP();
        Q = kcdsaSpec.getQ();
        G = kcdsaSpec.getG();

        J = kcdsaSpec.getJ();
        seed = kcdsaSpec.getSeed();
        count = kcdsaSpec.getCount();

        // The hash name comes only from a spec. Initializing from bytes leaves it unchanged, which
        // is null by default.
        hashName = kcdsaSpec.getHashName();
    }

    /**
     * Initzte this parameters from byte aray.
     *
     * @param    params  encoded parameters
     * @exception IOException thrown if the parameterss cannot
     * be initialized
     */
    protected void _engineInit(byte[] params) throws IOException
    {
        try
        {
            DERDecoder decoder  = new DERDecoder(params);

            int dummy   = decoder.decodeSequence();
            P = decoder.decodeInteger();
            Q = decoder.decodeInteger();
            G = decoder.decodeInteger();

            // A short encoding ends after G, and then J, seed and count are not set.
            if(decoder.endOf(dummy)) return;

            J = decoder.decodeInteger();
            seed = decoder.decodeOctetString();
            count = decoder.decodeIntegerAsInt();

            decoder.endOf(dummy);
        }
        catch (ASN1Exception e)
        {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Initzte this parameters from byte aray.
     *
     * @param    params  encoded parameters
     * @param    format  encoding format
     * @exception IOException thrown if the parameterss cannot
     * be initialized
     */
    protected void _engineInit(byte[] params, String format) throws IOException
    {
        // The format argument is ignored.
        _engineInit(params);
    }

    /**
     * returns a string that describes the algorithm parameters of
     * this object.
     *
     * @return   a string that describes the algorithm parameters of
     * this object
     */
    protected String _engineToString()
    {
        // Only p, q and g are shown. This throws if called before initialization.
        String result = "\n\tp: " + P.toString() + "\n" + "\tq: " + Q.toString() + "\n" +
            "\tg: " + G.toString() + "\n";
        return result;
    }
}
