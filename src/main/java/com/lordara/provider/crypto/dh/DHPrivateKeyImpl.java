package com.lordara.provider.crypto.dh;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.interfaces.DHPrivateKey;
import com.lordara.cryptox.spec.DHParameterSpec;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;

/**
 * Diffie-Hellman private key implementation.
 *
 * @see com.lordara.cryptox.interfaces.DHPrivateKey
 */
public final class DHPrivateKeyImpl implements DHPrivateKey {
  private static final long serialVersionUID = 6805645474027785630L;
  
  /**
   * holds the parameters.
   */
  private DHParameterSpec params;
  
  /**
   * the private value.
   */
  private BigInteger privateValue;
  
  /**
   * this class built as PKCS#8 structure.
   */
  private PrivateKeyInfo keyInfo = new PrivateKeyInfo();
  
  /**
   * the encoded form is needed to re-encode or not.
   */
  private boolean needsEncoding = false;
  
  /**
   * construction a private key.
   */
  public DHPrivateKeyImpl() {
  }
  
  /**
   * Construct a private key with parameters.
   * @param privateValue the private value.
   * @param prime the prime.
   * @param gen the generator.
   * @exception java.security.InvalidKeyException occurs the error
   */
  public DHPrivateKeyImpl(BigInteger privateValue, BigInteger prime, BigInteger gen) throws InvalidKeyException {
    this.privateValue = privateValue;
    // Zero is the value meaning no private value length.
    params = new DHParameterSpec(prime, gen, 0);
    
    needsEncoding = true;
  }
  
  /**
   * Construct a private key with parameters.
   * @param privateValue the private value.
   * @param prime the prime.
   * @param gen the generator.
   * @param privateLength the bit-length of private value.
   * @exception java.security.InvalidKeyException occurs the error
   */
  public DHPrivateKeyImpl(BigInteger privateValue, BigInteger prime, BigInteger gen, int privateLength) throws InvalidKeyException {
    this.privateValue = privateValue;
    params = new DHParameterSpec(prime, gen, privateLength);
    
    needsEncoding = true;
  }
  
  /**
   * construct a private key.
   * @param data encoded data.
   * @exception java.security.InvalidKeyException occurs the error
   */
  public DHPrivateKeyImpl(byte[] data) throws InvalidKeyException {
    try {
      keyInfo = new PrivateKeyInfo(data);
      // Keys whose algorithm OID differs are rejected before any parameter decoding.
      if (!keyInfo.getAlgorithm().equals("1.2.840.10046.2.1")) {
        throw new InvalidKeyException("this algorithm is not DH");
      }
      //we received bytes for DH parameters as algorithm parameters.
      AlgorithmParameters ap = AlgorithmParameters.getInstance("DH", LordaraProvider.NAME);
      
      // The algorithm parameters arrive as DER bytes and are decoded through the provider's DH
      // parameters.
      ap.init(keyInfo.getParameters());
      params = ap.getParameterSpec(DHParameterSpec.class);
      DERDecoder dc = new DERDecoder(keyInfo.getPrivateKey());
      privateValue = dc.decodeInteger();
      
      // Forces getEncoded to rebuild the PKCS#8 structure instead of returning the input bytes.
      needsEncoding = true;
    } catch (Exception ex) { 
      throw new InvalidKeyException(ex.toString());
    }
  }

  
  /**
   * get DH parameters for key exchange.
   * @return the DH-Parameter for this private key.
   */
  public final javax.crypto.spec.DHParameterSpec getParams() {
    return params;
  }
  
  /**
   * get raw data as x in DH.
   * @return the private value x.
   */
  public final BigInteger getX() {
    return privateValue;
  }
  
  /**
   * get encoded DER-Encoded data of this key.
   * @return the DER encoded key data.
   */
  public final byte[] getEncoded() {
    try {
      // After one successful encoding the cached structure is reused; later state is never
      // changed, since no setters exist.
      if (!needsEncoding) {
        return keyInfo.getEncoded();
      }      
      
      AlgorithmParameters ap = AlgorithmParameters.getInstance("DH", LordaraProvider.NAME);
      ap.init(params);
      
      keyInfo.setPrivateKeyAlgorithm(new AlgorithmID("1.2.840.10046.2.1", ap.getEncoded()));
      
      DEREncoder enc = new DEREncoder();
      enc.encodeInteger(privateValue);
      
      
      byte[] data = enc.toByteArray();
      keyInfo.setPrivateKey(data);
      
      data = keyInfo.getEncoded();
      
      needsEncoding = false;
      
      return data;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }
  
  /**
   * compare two DHPrivate keys.
   * @param other the other private key
   * @return <CODE>true</CODE> if the values of this key are same the values of the other key. <CODE>false</CODE> if not.
   */
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof DHPrivateKey))
      return false;
    
    DHPrivateKey parm = (DHPrivateKey) other;
    javax.crypto.spec.DHParameterSpec sp = parm.getParams();
    // Only P, G and the private value are compared; the private value length does not affect
    // equality, matching hashCode, which uses the value alone.
    if (!params.getP().equals(sp.getP())) {
      return false;
    }
    
    if (!params.getG().equals(sp.getG())) {
      return false;
    }
      
    return privateValue.equals(parm.getX());
  }

  
  /**
   * Generates a hash code value for the private value of this key.
   * @return The hash code value for this key.
   */
  public final int hashCode() {
    // Null-safe, unlike equals, which throws NullPointerException when params or privateValue are
    // null, as after the no-arg constructor.
    return (privateValue == null) ? 0 : privateValue.hashCode();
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
    return "PKCS#8";
  }
}
