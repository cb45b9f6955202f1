/*
 * Holds an RSA public key as N and E, along with their DER sequence {N, E} in asn1Info, which the
 * X.509 superclass wraps with the algorithm ID. The number constructor builds that sequence
 * itself. The stream, byte and ASN1 constructors go through the superclass, which hands the inner
 * key bytes to decode. crypt raises its input to E modulo N.
 */
package com.lordara.license.crypto;

import com.lordara.license.crypto.asn1.ASN1;
import com.lordara.license.crypto.asn1.ASN1Exception;
import com.lordara.license.crypto.asn1.ASN1Info;
import com.lordara.license.crypto.asn1.AlgorithmID;
import com.lordara.license.crypto.asn1.INTEGER;
import com.lordara.license.crypto.asn1.SEQUENCE;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**
 * RSA 공개 알고리즘을 구현하고 있는 클래스로 RSA 공개키를 나타냅니다.
 *
 */
public class RSAPublicKey extends X509PublicKeyInfo implements Key {

  /** RSA 모듈러스 [N] */
  public BigInteger modulus;

  /** RSA 공개지수 [E] */
  public BigInteger publicExponent;

  /** ASN1 구조 내부 표현 */
  public ASN1Info asn1Info;

  public RSAPublicKey(ASN1 key) throws CryptoException {
    super(key);
  }

  public RSAPublicKey(InputStream in) throws IOException, CryptoException {
    super(in);
  }

  /**
   * asn1Info must be set before createPublicKeyInfo, because that call gets the key bytes through
   * encode(), which reads asn1Info.
   */
  public RSAPublicKey(BigInteger modulus, BigInteger publicExp) {
    this.modulus = modulus;
    this.publicExponent = publicExp;

    try {
      SEQUENCE seq = new SEQUENCE();
      seq.addComponent(new INTEGER(this.modulus));
      seq.addComponent(new INTEGER(this.publicExponent));
      this.asn1Info = new ASN1Info(seq);

      this.publicKeyAlgorithm = (AlgorithmID) AlgorithmID.rsaEncryption.clone();
    } catch (ASN1Exception e) {
      throw new RuntimeException(e.toString());
    }

    createPublicKeyInfo();
  }

  public RSAPublicKey(byte[] key) throws CryptoException {
    super(key);
  }

  /**
   * RSA 연산을 처리합니다.
   *
   * @param input 입력 큰 숫자
   *
   * @return 결과 큰 숫자
   */
  public BigInteger crypt(BigInteger input) {
    return input.modPow(publicExponent, modulus);
  }

  public void decode(byte[] data) throws CryptoException {
    try {
      this.asn1Info = new ASN1Info(data);
      // Component 0 is N and component 1 is E; any exception, a failed cast included, becomes a
      // CryptoException.
      this.modulus = (BigInteger) this.asn1Info.getComponentAt(0).getValue();
      this.publicExponent = (BigInteger) this.asn1Info.getComponentAt(1).getValue();
    }
    catch (Exception e) {
      throw new CryptoException("RSA 공개키가 아닙니다: " + e.toString());
    }
  }

  public byte[] encode() {
    return this.asn1Info.toByteArray();
  }

  /**
   * equals and hashCode both use only N and E, so keys with equal numbers match whatever their
   * encoding.
   */
  public boolean equals(Object obj) {
    if (this == obj) { return true; }
    if (!(obj instanceof RSAPublicKey)) { return false; }
    RSAPublicKey that = (RSAPublicKey) obj;
    return this.modulus.equals(that.modulus)
            && this.publicExponent.equals(that.publicExponent);
  }

  public String getAlgorithm() {
    return "RSA";
  }

  public byte[] getFingerprint() {
    return this.asn1Info.getFingerprint();
  }

  public BigInteger getModulus() {
    return this.modulus;
  }

  public BigInteger getPublicExponent() {
    return this.publicExponent;
  }

  public int hashCode() {
    return this.publicExponent.hashCode() ^ this.modulus.hashCode();
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("공개 지수(public exponent) [E]: "
        + publicExponent.toString(16) + "\n");
    sb.append("모듈러스(modulus) [N]: " + modulus.toString(16) + "\n");

    return sb.toString();
  }
}
