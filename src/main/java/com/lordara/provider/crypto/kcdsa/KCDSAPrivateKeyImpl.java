package com.lordara.provider.crypto.kcdsa;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.Zeroizable;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.interfaces.KCDSAParams;
import com.lordara.provider.crypto.interfaces.KCDSAPrivateKey;
import com.lordara.provider.crypto.spec.KCDSAParameterSpec;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.util.Arrays;

/**
 * KCDSA private key.
 *
 * <pre>
 * The ASN.1 syntax for the KCDSA key is:
 *
 * PrivateKeyInfo ::= SEQUENCE {
 *   version          Version,
 *   privateKeyAlgorithm  AlgorithmIdentifier { { PrivateKeyAlgorithms } },
 *   privateKey       PrivateKey,
 *   attributes       [0]  Attributes OPTIONAL }
 *
 * PrivateKeyAlgorithms ALGORITHM-IDENTIFIER ::=
 * { 1.2.410.200004.1.21, DomainParameters  ...}
 *
 * PrivateKey contents:
 * // ------- start --------
 * // DERSequence {
 * // x INTEGER, --x (KCDSA private value)
 * // y INTEGER  --y (KCDSA public value)
 * // }
 * // ------  end   -------
 *
 * AlgorithmIdentifer ::= SEQUENCE {
 *   algorithm    OBJECT IDENTIFER,
 *   paramenters  ANY DEFINED BY algorithm OPTIONAL }
 * </pre>
 *
 * @see     KCDSAParameterSpec
 */
public final class KCDSAPrivateKeyImpl
  implements Zeroizable, KCDSAPrivateKey
{


  private static final long serialVersionUID = 489433017135034986L;

    /**
     * structure for encoding the private key.
     */
    private PrivateKeyInfo       privateKeyInfo   = new PrivateKeyInfo();
    private boolean               needsEncoding   = true;

    private BigInteger        privateValue;
    private BigInteger        publicValue;
    private KCDSAParameterSpec         params;
    private byte[] xKey;
    private byte[] ouPri;

    public KCDSAPrivateKeyImpl(){}

    public KCDSAPrivateKeyImpl(BigInteger prikey, BigInteger pubkey, BigInteger p, BigInteger q, BigInteger g) throws InvalidKeyException
    {
        privateValue    = prikey;
        publicValue = pubkey;
        params                  = new KCDSAParameterSpec(p, q, g);

    }

    /**
     * xKey and ouPri are the generator's seed bytes and random key. The arrays are stored by
     * reference.
     */
    public KCDSAPrivateKeyImpl(BigInteger prikey, BigInteger pubkey, BigInteger p, BigInteger q, BigInteger g, byte[] xKey, byte[] ouPri) throws InvalidKeyException
    {
        privateValue    = prikey;
        publicValue = pubkey;
        params                  = new KCDSAParameterSpec(p, q, g);

        this.xKey = xKey;
        this.ouPri = ouPri;
    }

    /** Constructs the pravate keys from DER encoded data. */
    public KCDSAPrivateKeyImpl(byte[] bytes) throws InvalidKeyException
    {
        try
        {
            privateKeyInfo  = new PrivateKeyInfo(bytes);

            String algorithm = privateKeyInfo.getAlgorithm();

            // Only the KCDSA OID is accepted.
            if(! algorithm.equals("1.2.410.200004.1.21")){
                throw new InvalidKeyException("this algorithm is not KCDSA");
            }

            AlgorithmParameters algParams = AlgorithmParameters.getInstance("KCDSA", LordaraProvider.NAME);
            algParams.init(privateKeyInfo.getParameters());
            params                          = algParams.getParameterSpec(KCDSAParameterSpec.class);

            DERDecoder decoder      = new DERDecoder(privateKeyInfo.getPrivateKey());
            // The body is normally SEQUENCE {x, y}. If decoding fails, a bare INTEGER x is
            // accepted and y is derived; if only y is missing, y is derived. Otherwise the error
            // is rethrown.
            try{
                int dummy                   = decoder.decodeSequence();
                privateValue        = decoder.decodeInteger();
                publicValue         = decoder.decodeInteger();

              decoder.endOf(dummy);
            }catch(Exception ee){
              if(privateValue == null){
                privateValue = new DERDecoder(privateKeyInfo.getPrivateKey()).decodeInteger();
                publicValue = generateY(params.getG(), privateValue, params.getP(), params.getQ());
              }else if(publicValue == null){
                publicValue = generateY(params.getG(), privateValue, params.getP(), params.getQ());
              }else{
                throw ee;
              }
            }



            // The encoding is rebuilt from the decoded fields rather than returned from the input
            // bytes.
            needsEncoding           = true;
        }
        catch (Exception e)
        {
            throw new InvalidKeyException(e.toString());
        }
    }

    /**
     * Uses the same y = g^(x^-1 mod q) mod p rule as the key pair generator.
     */
    public final BigInteger generateY(BigInteger g, BigInteger x, BigInteger p, BigInteger q){
      BigInteger invX     = x.modInverse(q);
      BigInteger y    = g.modPow(invX, p);

      return y;
    }

    /** Returns the KCDSA Parameters of this private key */
    public final KCDSAParams getParams()
    {
        return params;
    }

    /** Gets the value of the private key of x. */
    public final BigInteger getX()
    {
        return privateValue;
    }

    /** Gets the value of the public key y. */
    public final BigInteger getY()
    {
        return publicValue;
    }


    public final byte[] getXKEY(){
      return xKey;
    }


    public final byte[] getOUPRI(){
      return ouPri;
    }


    /**
     * Returns this private key in encoded form.
     *
     * @return this private key in encoded form, or null.
     */
    public final byte[] getEncoded()
    {
        try
        {
            // After the first successful encoding, the cached structure is returned until zeroize
            // sets the flag again.
            if(!needsEncoding) return privateKeyInfo.getEncoded();

            AlgorithmParameters params       =
            AlgorithmParameters.getInstance("KCDSA", LordaraProvider.NAME);
            params.init(this.params);
            privateKeyInfo.setPrivateKeyAlgorithm(new AlgorithmID("1.2.410.200004.1.21",params.getEncoded()));

            DEREncoder encoder      = new DEREncoder();
            int dummy       = encoder.encodeSequence();
            // Writes x then y, matching the order the byte constructor decodes.
            encoder.encodeInteger(privateValue);
            encoder.encodeInteger(publicValue);
                   
            encoder.endOf(dummy);
            
            byte[] privateBytes     = encoder.toByteArray();
            privateKeyInfo.setPrivateKey(privateBytes);

            byte[] returnBytes      = privateKeyInfo.getEncoded();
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
        // x and y are replaced with zero, and the next getEncoded re-encodes them.
        privateValue    = BigInteger.ZERO;
        publicValue     = BigInteger.ZERO;
        if(xKey != null) Arrays.fill(xKey, (byte)0);
        if(ouPri != null) Arrays.fill(ouPri, (byte)0);
        needsEncoding   = true;
    }

    /**
     * returns format string "PKCS#8".
     *
     * @return   string "PKCS#8".
     */
    public final String getFormat()
    {
        return "PKCS#8";
    }
}
