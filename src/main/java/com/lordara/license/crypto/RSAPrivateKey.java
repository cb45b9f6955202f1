/*
 * Holds an RSA private key as the numbers N, E, D, P, Q, EP, EQ and U, kept in step with an ASN.1
 * sequence in asn1Info2 that encode() serializes. A key is built either from these numbers through
 * the full constructor, which then calls buildKeyInfo, or from DER bytes through decode, which
 * parse() follows with buildKeyInfo. Both paths order the primes so that primeP is never the
 * smaller one, and they recompute the CRT values whenever they swap them. crypt uses the CRT
 * values when primeP is nonzero and uses plain D exponentiation when the key came from N and D
 * alone.
 */
package com.lordara.license.crypto;

import com.lordara.license.crypto.asn1.ASN1;
import com.lordara.license.crypto.asn1.ASN1Exception;
import com.lordara.license.crypto.asn1.ASN1Info;
import com.lordara.license.crypto.asn1.AlgorithmID;
import com.lordara.license.crypto.asn1.Attribute;
import com.lordara.license.crypto.asn1.INTEGER;
import com.lordara.license.crypto.asn1.SEQUENCE;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**
 * RSA 공개 알고리즘을 구현하고 있는 클래스로 RSA 개인키를 나타냅니다.
 *
 */
public class RSAPrivateKey extends PKCS8PrivateKeyInfo implements Key {

  /** BigInteger 상수 0입니다. */
  public static final BigInteger ZERO = BigInteger.valueOf(0);
  
  /** BigInteger 상수 1입니다. */
  public static final BigInteger ONE = BigInteger.valueOf(1);

  /** RSA 모듈러스 [N] */
  public BigInteger modulus;
  /** RSA 공개지수 [E] */
  public BigInteger publicExponent;
  /** RSA 개인지수 [D] */
  public BigInteger privateExponent;
  /** RSA 모듈러스를 구성하는 첫번째 소수 [P] */
  public BigInteger primeP;
  /** RSA 모듈러스를 구성하는 두번째 소수 [Q] */
  public BigInteger primeQ;
  /** RSA CRT 첫번째 소수 지수 [EP] */
  public BigInteger primeExponentP;
  /** RSA CRT 두번째 소수 지수 [EQ] */
  public BigInteger primeExponentQ;
  /** RSA CRT 계수(coefficient) [U] */
  public BigInteger crtCoefficient;

  /** 개인키 파라미터들을 담은 ASN1 구조 */
  public transient ASN1Info asn1Info2;

  /**
   * Written as the first INTEGER of the sequence and read back from component 0 by decode; it
   * stays 0 for keys built from numbers.
   */
  public int version2;

  public RSAPrivateKey() {}

  public RSAPrivateKey(ASN1 key) throws CryptoException {
    super(key);
  }

  public RSAPrivateKey(InputStream in) throws IOException, CryptoException {
    super(in);
  }

  /**
   * Every number other than N and D is ZERO, so crypt takes its plain modPow path and getPublicKey
   * yields an exponent of zero.
   */
  public RSAPrivateKey(BigInteger modulus, BigInteger privateExp) {
    this(modulus, ZERO, privateExp, ZERO, ZERO, ZERO, ZERO, ZERO);
  }

  public RSAPrivateKey(BigInteger modulus, BigInteger publicExp,
      BigInteger privateExp, BigInteger primeP, BigInteger primeQ,
      BigInteger primeExponentP, BigInteger primeExponentQ,
      BigInteger crtCoefficient) {

    this.modulus = modulus;
    this.publicExponent = publicExp;
    this.privateExponent = privateExp;
    this.primeP = primeP;
    this.primeQ = primeQ;

    // Keeps primeP as the larger prime; after a swap the given EP, EQ and U no longer fit, so they
    // are recomputed. For example P=5, Q=11, D=27 becomes P=11, Q=5 with EP = 27 mod 10 = 7, EQ =
    // 27 mod 4 = 3 and U = 5^-1 mod 11 = 9.
    if (primeP.compareTo(primeQ) < 0) {
      BigInteger tmp = this.primeP;
      this.primeP = this.primeQ;
      this.primeQ = tmp;

      this.primeExponentP = this.privateExponent
          .mod(this.primeP.subtract(ONE));
      this.primeExponentQ = this.privateExponent
          .mod(this.primeQ.subtract(ONE));
      this.crtCoefficient = this.primeQ.modInverse(this.primeP);

    } else {
      this.primeExponentP = primeExponentP;
      this.primeExponentQ = primeExponentQ;
      this.crtCoefficient = crtCoefficient;
    }

    buildKeyInfo();
  }

  public RSAPrivateKey(byte[] key) throws CryptoException {
    super(key);
  }

  /**
   * Writes version, N, E, D, P, Q, EP, EQ, U in the same order decode reads them, so the two must
   * change together. createPrivateKeyInfo runs last, once asn1Info2 and the algorithm ID are set.
   */
  private void buildKeyInfo() {
    try {
      SEQUENCE seq = new SEQUENCE();

      seq.addComponent(new INTEGER(this.version2));
      seq.addComponent(new INTEGER(this.modulus));
      seq.addComponent(new INTEGER(this.publicExponent));
      seq.addComponent(new INTEGER(this.privateExponent));
      seq.addComponent(new INTEGER(this.primeP));
      seq.addComponent(new INTEGER(this.primeQ));
      seq.addComponent(new INTEGER(this.primeExponentP));
      seq.addComponent(new INTEGER(this.primeExponentQ));
      seq.addComponent(new INTEGER(this.crtCoefficient));

      this.asn1Info2 = new ASN1Info(seq);
      this.privateKeyAlgorithm = (AlgorithmID) AlgorithmID.rsaEncryption.clone();

    } catch (ASN1Exception e) {
      throw new RuntimeException(e.toString());
    }

    createPrivateKeyInfo();
  }

  /**
   * decode leaves asn1Info2 as parsed; buildKeyInfo then rebuilds it from the fields, so a prime
   * swap also shows in the encoded form.
   */
  public static RSAPrivateKey parse(byte data[]) throws CryptoException {
    RSAPrivateKey key = new RSAPrivateKey();
    key.decode(data);
    key.buildKeyInfo();
    return key;
  }

  /**
   * RSA 연산을 처리합니다.
   *
   * @param input 입력 큰 숫자
   *
   * @return 결과 큰 숫자
   */
  public BigInteger crypt(BigInteger input) {
    // bitCount is 0 only for zero, so this catches keys without primes, as made by the N-and-D
    // constructor.
    if (this.primeP.bitCount() == 0) {
      return input.modPow(privateExponent, modulus);
    }
    // With P=11, Q=5, EP=7, EQ=3, U=9 and input 13: m1 = 2^7 mod 11 = 7 and m2 = 3^3 mod 5 = 2.
    BigInteger m1 = input.mod(this.primeP).modPow(this.primeExponentP, this.primeP);
    BigInteger m2 = input.mod(this.primeQ).modPow(this.primeExponentQ, this.primeQ);

    // Since m2 < Q <= P, m1 - m2 is above -P, so one addition of P makes h nonnegative.
    BigInteger h = m1.subtract(m2);
    if (h.signum() < 0)
      h = h.add(this.primeP);

    // Computes ((h*U) mod P)*Q + m2; in the example h=5, 5*9 mod 11 = 1, and 1*5 + 2 = 7, which
    // equals 13^27 mod 55.
    return h.multiply(this.crtCoefficient).mod(this.primeP)
        .multiply(this.primeQ).add(m2);
  }

  /**
   * 미리 계산된 CRT 값을 포함한 개인키 파라미터들을 복원합니다.
   *
   * @param data 입력 DER 인코딩된 PrivateKey
   *
   * @throws CryptoException 비밀키의 형식이 다를 경우
   */
  public void decode(byte[] data) throws CryptoException {
    try {

      // Every exception from here on, including a failed BigInteger cast, is wrapped in a
      // CryptoException below.
      this.asn1Info2 = new ASN1Info(data);
      this.version2 = ((BigInteger) this.asn1Info2.getComponentAt(0).getValue()).intValue();
      this.modulus = (BigInteger) this.asn1Info2.getComponentAt(1).getValue();
      this.publicExponent = (BigInteger) this.asn1Info2.getComponentAt(2).getValue();
      this.privateExponent = (BigInteger) this.asn1Info2.getComponentAt(3).getValue();
      this.primeP = (BigInteger) this.asn1Info2.getComponentAt(4).getValue();
      this.primeQ = (BigInteger) this.asn1Info2.getComponentAt(5).getValue();
      this.primeExponentP = (BigInteger) this.asn1Info2.getComponentAt(6).getValue();
      this.primeExponentQ = (BigInteger) this.asn1Info2.getComponentAt(7).getValue();
      this.crtCoefficient = (BigInteger) this.asn1Info2.getComponentAt(8).getValue();

      // Applies the same ordering rule as the full constructor and replaces the CRT values that
      // were read with recomputed ones.
      if (this.primeP.compareTo(this.primeQ) < 0) {
        BigInteger tmp = this.primeP;
        this.primeP = this.primeQ;
        this.primeQ = tmp;

        this.primeExponentP = this.privateExponent
            .mod(this.primeP.subtract(ONE));
        this.primeExponentQ = this.privateExponent
            .mod(this.primeQ.subtract(ONE));
        this.crtCoefficient = this.primeQ.modInverse(this.primeP);
      }
    } catch (Exception e) {
      throw new CryptoException("RSA 비밀키가 아닙니다: " + e.toString());
    }
  }

  /**
   * 미리 계산된 CRT 값을 포함한 개인키 파라미터들을 DER 인코딩합니다.
   *
   * @return DER 인코딩된 PrivateKey
   */
  public byte[] encode() {
    // Needs decode or buildKeyInfo to have run first; after decode alone the bytes are the
    // sequence as parsed, not reflecting any swap.
    return this.asn1Info2.toByteArray();
  }

  public String getAlgorithm() {
    return "RSA";
  }

  public BigInteger getCrtCoefficient() {
    return this.crtCoefficient;
  }

  public BigInteger getModulus() {
    return this.modulus;
  }

  public BigInteger getPrimeExponentP() {
    return this.primeExponentP;
  }

  public BigInteger getPrimeExponentQ() {
    return this.primeExponentQ;
  }

  public BigInteger getPrimeP() {
    return this.primeP;
  }

  public BigInteger getPrimeQ() {
    return this.primeQ;
  }

  public BigInteger getPrivateExponent() {
    return this.privateExponent;
  }

  public BigInteger getPublicExponent() {
    return this.publicExponent;
  }

  public RSAPublicKey getPublicKey() {
    return new RSAPublicKey(modulus, publicExponent);
  }

  public int hashCode() {
    return modulus.hashCode() ^ publicExponent.hashCode()
        ^ privateExponent.hashCode() ^ primeP.hashCode() ^ primeQ.hashCode()
        ^ primeExponentP.hashCode() ^ primeExponentP.hashCode()
        ^ crtCoefficient.hashCode();
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("모듈러스(modulus) [N]: " + modulus.toString(16) + "\n");
    sb.append("공개 지수(public exponent) [E]: "
        + publicExponent.toString(16) + "\n");
    sb.append("비밀 지수(private exponent) [D]: "
        + privateExponent.toString(16) + "\n");
    sb.append("1차 소수(primeP) [P]: " + primeP.toString(16) + "\n");
    sb.append("2차 소수(primeQ) [Q]: " + primeQ.toString(16) + "\n");
    sb.append("1차 소수 지수(primeExponentP) [EP]: "
        + primeExponentP.toString(16) + "\n");
    sb.append("2차 소수 지수(primeExponentQ) [EQ]: "
        + primeExponentQ.toString(16) + "\n");
    sb.append("CRT 계수(crt coefficient) [U]: "
        + crtCoefficient.toString(16) + "\n");
    // Attributes come from the inherited PKCS#8 part and are listed only when present.
    if (getAttributes() != null) {
      sb.append("Attributes ===>\n");
      Attribute[] attrs = getAttributes();
      for (int i = 0; i < attrs.length; i++)
        sb.append("\t" + attrs[i] + "\n");
    }
    return sb.toString();
  }
}
