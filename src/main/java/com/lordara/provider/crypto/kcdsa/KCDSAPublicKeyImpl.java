package com.lordara.provider.crypto.kcdsa;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.OIDDictionary;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.cryptox.Zeroizable;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.interfaces.KCDSAParams;
import com.lordara.provider.crypto.interfaces.KCDSAPublicKey;
import com.lordara.provider.crypto.spec.KCDSAParameterSpec;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;

/**
 * KCDSA public key.
 */
public final class KCDSAPublicKeyImpl
  implements Zeroizable, KCDSAPublicKey
{


  private static final long serialVersionUID = 7622069011006330295L;

    /**
     * structure for encoding the public key.
     */
    private PublicKeyInfo       publicKeyInfo = null;

    /** If true, the publickKeyInfo stucture must be encoded. Otherwise,
     *  the original encoded data is present in the structure. */
    private boolean               needsEncoding   = false;

    /** public value y */
    private BigInteger        y;

    /** KCDSA parameters */
    private KCDSAParameterSpec         params;


    /** Constructs the empty KCDSA public key. */
    public KCDSAPublicKeyImpl()
    {
        // needsEncoding stays false here, so getEncoded returns the empty structure as it stands.
        publicKeyInfo   = new PublicKeyInfo();
    }

    /** Constructs the KCDSA public keys from the given value y and KCDSA parameters. */
    public KCDSAPublicKeyImpl(BigInteger y, BigInteger p, BigInteger q, BigInteger g) throws InvalidKeyException
    {

        this.y          = y;
        this.params                            = new KCDSAParameterSpec(p, q, g);

        publicKeyInfo   = new PublicKeyInfo();
        needsEncoding   = true;
    }

    /** Constructs the KCDSA public keys from DER encoded data. */
    public KCDSAPublicKeyImpl(byte[] bytes) throws InvalidKeyException
    {
        try
        {
            publicKeyInfo   = new PublicKeyInfo(bytes);

            String algorithm = publicKeyInfo.getAlg();
            if(! algorithm.equals("1.2.410.200004.1.21")){
                throw new InvalidKeyException("this algorithm is not KCDSA");
            }

            // The parameter provider is looked up by the name mapped from the OID.
            AlgorithmParameters algParams = AlgorithmParameters.getInstance(
                OIDDictionary.getNamebyOID(algorithm),LordaraProvider.NAME);

            algParams.init(publicKeyInfo.getAlgParameter());
            params = algParams.getParameterSpec(KCDSAParameterSpec.class);

            DERDecoder decoder      = new DERDecoder(publicKeyInfo.getPublicKeyAsByteArray());
            // The key bit string holds a single DER INTEGER y.
            y       = decoder.decodeInteger();

            needsEncoding   = true;
        }
        catch (Exception e)
        {
            throw new InvalidKeyException(e.getMessage());
        }
    }

    /** Returns the KCDSA Parameters of this public key */
    public final KCDSAParams getParams()
    {
        return params;
    }


    public final BigInteger getY()
    {
        return y;
    }

    /**
     * Returns this public key in encoded form. If necessary, it encodes
     * the object from the value and parameters and then returns the encoded form.
     *
     * @return this public key in encoded form, or null.
     */
    public final byte[] getEncoded()
    {
        try
        {
            // After the first successful encoding, the cached structure is returned until zeroize
            // sets the flag again.
            if(!needsEncoding) return publicKeyInfo.getEncoded();

            AlgorithmParameters params              = AlgorithmParameters.getInstance("KCDSA",com.lordara.provider.crypto.LordaraProvider.NAME);
            params.init(this.params);
            publicKeyInfo.setAlgName("1.2.410.200004.1.21");
            publicKeyInfo.setAlgParameter(params.getEncoded());

            DEREncoder encoder      = new DEREncoder();
            // y is written as a bare INTEGER, which is the form the byte constructor reads.
            encoder.encodeInteger(y);
            byte[] yBytes   = encoder.toByteArray();
            publicKeyInfo.setPublicKey(yBytes);

            byte[] returnBytes      = publicKeyInfo.getEncoded();
            needsEncoding           = false;
            return returnBytes;
        }
        catch (Exception e)
        {
            // Any failure yields null instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * return this key algorithm.
     *
     * @return  string "KCDSA".
     */
    public final String getAlgorithm()
    {
        return "KCDSA";
    }

    /** Zeroizes this key. */
    public final void zeroize()
    {
        // y becomes zero, and the next getEncoded re-encodes it.
        y               = BigInteger.ZERO;
        needsEncoding   = true;
    }

    /**
     * returns format string "X.509".
     *
     * @return   string "X.509".
     */
    public final String getFormat()
    {
        return "X.509";
    }
}
