/*
 * Keeps a public key as an X.509 SubjectPublicKeyInfo, the sequence {AlgorithmID, BIT STRING} in
 * keyInfo, and leaves the inner key format to subclasses through decode(byte[]) and encode().
 * Parsing fills keyInfo, then parseFields reads the algorithm and passes the bit string bytes to
 * the subclass decode. Building runs the other way through createPublicKeyInfo, once the subclass
 * can encode itself and publicKeyAlgorithm is set.
 */
package com.lordara.license.crypto;

import com.lordara.license.crypto.asn1.ASN1;
import com.lordara.license.crypto.asn1.ASN1Exception;
import com.lordara.license.crypto.asn1.ASN1Info;
import com.lordara.license.crypto.asn1.AlgorithmID;
import com.lordara.license.crypto.asn1.BitString;
import com.lordara.license.crypto.asn1.SEQUENCE;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * X509 형식을 구현하고 있는 추상 클래스입니다.
 *
 */
abstract public class X509PublicKeyInfo
{
  /** ASN1 구조의 내부 레퍼런스 */
  public ASN1Info keyInfo;

  /** 공개키 알고리즘 */
  public AlgorithmID publicKeyAlgorithm;

  public X509PublicKeyInfo()
  {
  }

  public X509PublicKeyInfo(ASN1 key) throws CryptoException
  {
    try {
      // parseFields, and with it the subclass decode, runs before subclass field initializers, so
      // fields that decode sets must have no initializers, which would overwrite them.
      this.keyInfo = new ASN1Info(key);
      parseFields();
    } catch (ASN1Exception e) {
      throw new CryptoException("공개키 정보가 없습니다: " + e.toString());
    }
  }

  public X509PublicKeyInfo(InputStream in) throws CryptoException, IOException
  {
    try {
      this.keyInfo = new ASN1Info(in);
      parseFields();
    } catch (ASN1Exception e) {
      throw new CryptoException("공개키 정보가 없습니다: " + e.toString());
    }
  }

  public X509PublicKeyInfo(byte[] key) throws CryptoException
  {
    try {
      this.keyInfo = new ASN1Info(key);
      parseFields();
    } catch (ASN1Exception e) {
      throw new CryptoException("공개키 정보가 없습니다: " + e.toString());
    }
  }

  public final void parseFields() throws CryptoException
  {
    try {
      this.publicKeyAlgorithm =
          new AlgorithmID(this.keyInfo.getComponentAt(0));
      // Component 1 is the BIT STRING, whose value is taken as the raw key bytes.
      byte[] value = (byte[]) this.keyInfo.getComponentAt(1).getValue();
      decode(value);
    } catch (Exception e) {
      throw new CryptoException("공개키 정보가 없습니다: " + e.toString());
    }
  }

  public void createPublicKeyInfo()
  {
    try {
      SEQUENCE seq = new SEQUENCE();
      // publicKeyAlgorithm must already be set and encode() must already return the subclass key
      // bytes.
      seq.addComponent(this.publicKeyAlgorithm.toASN1());
      seq.addComponent(new BitString(encode()));
      this.keyInfo = new ASN1Info(seq);
    } catch (ASN1Exception e) {
      throw new RuntimeException("ASN1Exception 발생!");
    }
  }

  /**
   * Turns a CryptoException from parseFields into an ASN1Exception for callers of this ASN.1 entry
   * point.
   */
  public void decode(ASN1 key) throws ASN1Exception
  {
    this.keyInfo = new ASN1Info(key);
    try {
      parseFields();
    } catch (CryptoException e) {
      throw new ASN1Exception(e.toString());
    }
  }

  public abstract void decode(byte[] key) throws CryptoException;

  public abstract byte[] encode();

  public abstract String getAlgorithm();

  public byte[] getEncoded()
  {
    return this.keyInfo.toByteArray();
  }

  public String getFormat()
  {
    return "X.509";
  }

  public ASN1 toASN1()
  {
    return this.keyInfo.toASN1();
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("현재 공개키 정보는 ");
    // Names RSA, DSA, KCDSA and DH keys, and uses getName for any other algorithm.
    sb.append(this.publicKeyAlgorithm.equals(AlgorithmID.rsaEncryption)? "RSA 공개키를 포함하고 있습니다.":
      (this.publicKeyAlgorithm.equals(AlgorithmID.dsa)? "DSA 공개키를 포함하고 있습니다.":
        (this.publicKeyAlgorithm.equals(AlgorithmID.kcdsa)? "KCDSA 공개키를 포함하고 있습니다.":
          (this.publicKeyAlgorithm.equals(AlgorithmID.dhKeyAgreement)? "DH 공개키를 포함하고 있습니다.":
            this.publicKeyAlgorithm.getName()+ " 키를 포함하고 있습니다."))));
    return sb.toString();
  }

  public void writeTo(OutputStream out) throws IOException
  {
    this.keyInfo.writeTo(out);
  }
}
