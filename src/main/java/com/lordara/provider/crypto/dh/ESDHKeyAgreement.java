package com.lordara.provider.crypto.dh;

import com.lordara.asn1.OIDDictionary;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.ESDHParameter;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * The ESDH key aggrement derives key material from the Diffie-Hellman
 * shared secret with SHA-1.
 *
 * @see com.lordara.provider.crypto.spec.ESDHParameter
 */

public class ESDHKeyAgreement extends DHKeyAgreement {
  
  /** the name of algorithm on symmetric key.
   */
  private String algorithmName;
  
  /**
   * the key size.
   */
  private int keyLength = 24;
  
  /**
   * Originator's additioanl information.
   */
  private byte[] partyAInfo;
  
  
  /**
   * Constructor.
   */
  public ESDHKeyAgreement() {
  }
  
  /**
   * generate the secret value.
   * @exception java.lang.IllegalStateException this exception will be raised if it can't find a algorithm OID.
   * @return the derived bytes.
   */
  protected byte[] engineGenerateSecret() throws IllegalStateException {
    byte[] sec = super.engineGenerateSecret();
    byte[] rc = null;
    
    String algOid = OIDDictionary.getOIDbyName(algorithmName);
    if (algOid == null) {
      throw new IllegalStateException("a OID of this algorithm is not founded");
    }
    
    //count is one more than the number of 20-byte SHA-1 blocks produced.
    int count = (keyLength + 39) / 20;
    rc = new byte[(count - 1) * 20];
    //start 1 to count.
    for (int i = 1; i < count; i++) {
      KeySpecificInfo info = new KeySpecificInfo();
      info.setAlgorithm(algOid);
      info.setCounter(new BigInteger(Integer.toString(i)));
      OtherInfo other = new OtherInfo();
      other.setKeyInfo(info);
      if (partyAInfo != null) {
        other.setPartyAInfo(partyAInfo);
      }
      // The key length goes in as bits, for example 24 bytes give 192.
      other.setSuppPubInfo(new BigInteger(Integer.toString(keyLength << 3)));
      
      byte[] data = null;
      
      try {
        byte[] otherData = other.getEncoded();
        MessageDigest dig = MessageDigest.getInstance("SHA1", LordaraProvider.NAME);
        dig.update(sec);
        dig.update(otherData);
        data = dig.digest();
      } catch (Exception ex) {
        // If hashing fails, data stays null and the arraycopy below throws NullPointerException.
        ex.printStackTrace();
        data = null;
      }
      
      System.arraycopy(data, 0, rc, (i - 1) * 20, 20);
    }
    
    return rc;
    
  }
  
  /**
   * initialize the algoritm with parameters
   * @param key public key.
   * @param params parameters to parse.
   * @param random random value source to generate secret.
   * @exception java.security.InvalidKeyException invalid key.
   * @exception java.security.InvalidAlgorithmParameterException parameter is not ESDH Parameters.
   */
  protected void engineInit(Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
    // This check rejects null, so the null test below always passes.
    if (!(params instanceof ESDHParameter)) {
      throw new InvalidAlgorithmParameterException("params is not ESDHParameter");
    }
    if (params != null) {
      ESDHParameter pa = (ESDHParameter) params;
      algorithmName = pa.getAlgorithm();
      keyLength = pa.getKeyLength();
      // A null UKM keeps any partyAInfo from an earlier init.
      if (pa.getUKM() != null) {
        partyAInfo = pa.getUKM();
      }
    }
    
    super.engineInit(key, random);
  }
}
