package com.lordara.provider.crypto.dh;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.cryptox.interfaces.DHPublicKey;
import com.lordara.cryptox.spec.DHParameterSpec;
import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;

/**
 * Diffie-Hellman public key implementation.
 *
 * @see com.lordara.cryptox.interfaces.DHPublicKey
 */
public final class DHPublicKeyImpl implements DHPublicKey {
  private static final long serialVersionUID = -589745785165432949L;

  /**
   * the parameters.
   */
  private DHParameterSpec params;

  /**
   * the value.
   */
  private BigInteger publicValue;

  /**
   * the encoded form is needed to re-encode or not.
   */
  private boolean needsEncoding = false;

  /**
   * The information for this key.
   */
  private PublicKeyInfo keyInfo;

  /**
   * Construct the Diffie-Hellman public key.
   */
  public DHPublicKeyImpl() {
    // The no-arg key has no value or parameters, so getEncoded fails and returns null until those
    // exist.
    keyInfo = new PublicKeyInfo();
    needsEncoding = true;
  }

  /**
   * Construct a Diffie-Hellman public key.
   * @param pub the public value
   * @param params the parameters for Diffie-Hellman private key.
   */
  public DHPublicKeyImpl(BigInteger pub, DHParameterSpec params) {
    publicValue = pub;
    this.params = params;

    keyInfo = new PublicKeyInfo();
    needsEncoding = true;
  }

  /**
   * Construct a Diffie-Hellman public key.
   * @param pub the public value
   * @param prime the prime
   * @param gen the generator
   */
  public DHPublicKeyImpl(BigInteger pub, BigInteger prime, BigInteger gen) throws InvalidKeyException {
    publicValue = pub;
    params = new DHParameterSpec(prime, gen, 0);

    keyInfo = new PublicKeyInfo();
    needsEncoding = true;
  }

   /**
   * construct a public key for Diffie-Hellman.
   * @param pub the public value
   * @param prime the prime to generate parameters for Diffie-Hellman key exchange.
   * @param gen the generator to generate parameters for Diffie-Hellman key exchange.
   * @param privateLength the bit-length of the private value
   * @exception java.security.InvalidKeyException occurs the error
   */
  public DHPublicKeyImpl(BigInteger pub, BigInteger prime, BigInteger gen, int privateLength) throws InvalidKeyException {
    publicValue = pub;
    params = new DHParameterSpec(prime, gen, privateLength);

    keyInfo = new PublicKeyInfo();
    needsEncoding = true;
  }

  /**
   * construct a public key.
   * @param data the encoded data.
   * @exception java.security.InvalidKeyException occurs the error
   */
  public DHPublicKeyImpl(byte[] data) throws InvalidKeyException {
    try {
      keyInfo = new PublicKeyInfo(data);
      // Keys whose algorithm OID differs are rejected before the parameters are decoded.
      if (!keyInfo.getAlg().equals("1.2.840.10046.2.1")) {
        throw new InvalidKeyException("this algorithm is not DH");
      }

      AlgorithmParameters ap = AlgorithmParameters.getInstance("DH", LordaraProvider.NAME);
      ap.init(keyInfo.getAlgParameter());
      params = ap.getParameterSpec(DHParameterSpec.class);
      // The public key bit string content holds a DER INTEGER, the value y.
      publicValue = new DERDecoder(keyInfo.getPublicKeyAsByteArray()).decodeInteger();
      // Forces getEncoded to rebuild the structure rather than returning the input bytes.
      needsEncoding = true;

    } catch (Exception ex) {
      throw new InvalidKeyException(ex.toString());
    }
  }

  /**
   * get the parameters to generate publi key.
   * @return the parameter specification.
   */
  public final javax.crypto.spec.DHParameterSpec getParams() {
    return this.params;
  }

  /**
   * get the value on Diffie-Hellman public key.
   * @return the public value.
   */
  public final BigInteger getY() {
    return publicValue;
  }

  /**
   * get the DER encoded form of this key.
   * @return the DER encoded form of this key.
   */
  public final byte[] getEncoded() {
    try {
      // The first successful encoding is cached in keyInfo and returned on later calls.
      if (!needsEncoding) {
        return keyInfo.getEncoded();
      }

      AlgorithmParameters ap = AlgorithmParameters.getInstance("DH", LordaraProvider.NAME);
      ap.init(params);

      keyInfo.setAlgName("1.2.840.10046.2.1");
      keyInfo.setAlgParameter(ap.getEncoded());

      DEREncoder enc = new DEREncoder();
      enc.encodeInteger(publicValue);

      byte[] data = enc.toByteArray();
      keyInfo.setPublicKey(data);

      data = keyInfo.getEncoded();

      needsEncoding = false;

      return data;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * compare two public keys.
   * @param other the other key
   * @return <CODE>true</CODE> if the values of two keys are same. <CODE>false</CODE> if not.
   */
  public final boolean equals(Object other) {
    if (this == other)
      return true;

    if (!(other instanceof DHPublicKey))
      return false;

    DHPublicKey parm = (DHPublicKey) other;
    javax.crypto.spec.DHParameterSpec sp = parm.getParams();
    // Only P, G and y decide equality, consistent with hashCode using y alone.
    if (!params.getP().equals(sp.getP())) {
      return false;
    }

    if (!params.getG().equals(sp.getG())) {
      return false;
    }

    return publicValue.equals(parm.getY());
  }

  public final int hashCode() {
    return (publicValue == null) ? 0 : publicValue.hashCode();
  }

  /**
   * get the algorithm.
   * @return the name of algorithm.
   */
  public final String getAlgorithm() {
    return "DH";
  }

  /**
   * get the format.
   * @return the name of format.
   */
  public final String getFormat() {
    return "X.509";
  }
}
