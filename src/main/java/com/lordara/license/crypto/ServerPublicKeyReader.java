/*
 * Reads an X.509 certificate, in DER or PEM form, from the stream given at construction and
 * extracts its RSA public key. getPublicKey tries DER first and, on failure, rewinds and retries
 * after removing the PEM markers and Base64. The result is kept in cachedKey and is returned on
 * later calls while useCache is true.
 */
package com.lordara.license.crypto;

import com.lordara.license.crypto.asn1.ASN1Util;
import com.lordara.license.crypto.asn1.SimpleDERCoder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**
 * 서버 인증서에서 RSA 공개키를 읽어오는 클래스.
 */
public class ServerPublicKeyReader {

  public boolean useCache = true;

  public RSAPublicKey cachedKey = null;

  public InputStream input;

  public ServerPublicKeyReader (InputStream input) {
    this.input = input;
  }

  public ServerPublicKeyReader (byte[] keyBytes) {
    this (new ByteArrayInputStream (keyBytes));
  }

  public RSAPublicKey extractPublicKey (InputStream input) throws IOException,
      CryptoException {

    // The outer header is the Certificate; its content octets begin with the TBSCertificate.
    SimpleDERCoder coder1 = new SimpleDERCoder (input);
    coder1.decodeTagAndLength();

    byte[] certBytes = coder1.getOctets();

    SimpleDERCoder coder = new SimpleDERCoder (certBytes);
    coder.decodeTagAndLength();

    // Enters TBSCertificate, then skips the element ahead of the serial, the explicit version.
    coder.decodeTagAndLength();
    coder.skip();

// serial
    coder.skip();
// signature alg
    coder.skip();
// issuer
    coder.skip();
// validity
    coder.skip();
// subject
    coder.skip();

    // Enters SubjectPublicKeyInfo and skips its AlgorithmID.
    coder.decodeTagAndLength();
    coder.skip();

    // bitstring
    coder.decodeTagAndLength();

    byte[] BIT_MASK = {
        (byte)0xff, (byte)0xfe, (byte)0xfc, (byte)0xf8,
        (byte)0xf0, (byte)0xe0, (byte)0xc0, (byte)0x80, 0 };
    // The first BIT STRING content octet counts unused trailing bits, so the key is the remaining
    // length-1 octets; BIT_MASK[unused] clears those bits, e.g. 3 gives 0xf8.
    int unused = coder.getOctet();
    byte[] key = coder.getOctets (coder.getLength() - 1);
    // Mask unused bits.
    if (key != null && unused > 0)
    {
      key[key.length - 1] &= BIT_MASK[unused];
    }

    // Decode the two integers.
    coder = new SimpleDERCoder (key);
    // The key holds SEQUENCE {N, E}: the first call enters it, and the second reads N's INTEGER
    // header. BigInteger treats the octets as two's complement, so DER's leading zero keeps N
    // positive.
    coder.decodeTagAndLength();
    coder.decodeTagAndLength();
    // Read modulus.
    BigInteger n = new BigInteger (coder.getOctets());
    coder.decodeTagAndLength();
    BigInteger e = new BigInteger (coder.getOctets());
    return new RSAPublicKey (n, e);
  }

  public byte[] getBytesFromPEMCertificate (String PEMCert) throws IOException
  {
    String BEGIN = "-----BEGIN CERTIFICATE-----".trim();
    String END = "-----END CERTIFICATE-----".trim();
    int begin = PEMCert.indexOf (BEGIN);
    int end = PEMCert.indexOf (END, begin + BEGIN.length());
    byte[] retValue = ASN1Util.decodeBase64 (PEMCert.substring (begin + BEGIN.length(), end).getBytes());
    return retValue;
  }

  /**
   * DER 또는 PEM 형식의 X.509 인증서에서 RSA 공개키를 추출합니다.
   */
  public RSAPublicKey getPublicKey() throws CryptoException {

    try {
      if (useCache && cachedKey != null) { return cachedKey; }

      if (input == null) { throw new CryptoException ("Can't find certificate"); }

      BufferedInputStream binput = new BufferedInputStream (input);
      // Marks the start so that a failed DER parse can reset and retry the same bytes as PEM.
      binput.mark (0);
      try {
        // try binary cert input
        cachedKey = extractPublicKey (binput);
      } catch (Exception e) {
        binput.reset();
        try {
          // try PEM text cert.
          int sizeToRead = binput.available();
          if (sizeToRead > Integer.MAX_VALUE || sizeToRead < Integer.MIN_VALUE) { throw new Exception(); }
          byte[] pemInputBytes = new byte[sizeToRead];
          binput.read (pemInputBytes);
          String PEMCert = new String (pemInputBytes);
          cachedKey = extractPublicKey (new ByteArrayInputStream (getBytesFromPEMCertificate (PEMCert)));
        } catch (Exception e1) {
          e1.printStackTrace();
          throw new CryptoException ("Invalid X509Certificate format " + e1.toString());
        }
      }

      return cachedKey;
    } catch (Exception e) {
      e.printStackTrace();
      throw new CryptoException (e.toString());
    }
  }
}
