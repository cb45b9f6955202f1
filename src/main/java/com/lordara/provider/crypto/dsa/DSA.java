package com.lordara.provider.crypto.dsa;

import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

/**
 * An interface to cryptographic operations with
 * the Digital Signature Algrithm
 */

public class DSA extends Signature
{

  private BigInteger prime;
  private BigInteger subgroupOrder;
  private BigInteger generator;
  private BigInteger publicValue;
  private BigInteger privateValue;

  private SecureRandom random;
  private SecureRandom userRandom;

  protected String hashAlgorithm;
  private MessageDigest messageDigest;

  private byte[] encodedSignature;

  /**
   * The algorithm name is the digest name followed by "withDSA", and the digest always comes from
   * LordaraProvider. Any lookup failure is rethrown as an unchecked RuntimeException, not
   * NoSuchAlgorithmException.
   */
  public DSA(String digestAlgorithm)
    throws NoSuchAlgorithmException
  {
    super(digestAlgorithm + "withDSA");
    hashAlgorithm = digestAlgorithm;

    try {
      messageDigest = MessageDigest.getInstance(hashAlgorithm, LordaraProvider.NAME);
    }
    catch(Exception e) {
      throw new RuntimeException(hashAlgorithm + " is not supported");
    }

    encodedSignature = null;
  }

  /**
   * Only DSAPrivateKey is accepted. The digest is reset so that bytes fed before this init are
   * dropped, and p, q and g are taken from the key's own parameters.
   */
  protected void engineInitSign(PrivateKey key) throws InvalidKeyException
  {
    if(!(key instanceof DSAPrivateKey)) {
      throw new InvalidKeyException("not a DSA private key: " + key);
    }

    DSAPrivateKey dsaKey = (DSAPrivateKey)key;
    privateValue = dsaKey.getX();

    DSAParams params = dsaKey.getParams();
    messageDigest.reset();

    prime = params.getP();
    subgroupOrder   = params.getQ();
    generator = params.getG();
  }

  /**
   * The caller's random source is stored after the key is set. getRandom adopts it only while no
   * source has been cached yet, so a source chosen by an earlier signature stays in use.
   */
  protected void engineInitSign(PrivateKey key, SecureRandom userRandom)
    throws InvalidKeyException

  {
    engineInitSign(key);
    this.userRandom = userRandom;
  }

  /**
   * Only DSAPublicKey is accepted. The digest is reset and p, q and g come from the key, replacing
   * any values set earlier.
   */
  protected void engineInitVerify(PublicKey key) throws InvalidKeyException
  {
    if(!(key instanceof DSAPublicKey)) {
      throw new InvalidKeyException("not a DSA public key: " + key);
    }

    DSAPublicKey dsaKey = (DSAPublicKey)key;
    publicValue = dsaKey.getY();

    DSAParams params = dsaKey.getParams();
    messageDigest.reset();

    prime = params.getP();
    subgroupOrder   = params.getQ();
    generator = params.getG();
  }

  /**
   * engineSetParameter() is deprecated method
   */

  protected void engineSetParameter(String param, Object value)
    throws InvalidParameterException
  {
    throw new InvalidParameterException("this method is depecated."); // deprecated method
  }

  /**
   * Replaces p, q and g until the next init call, which loads them from the key again.
   */
  protected void engineSetParameter(AlgorithmParameterSpec params)
    throws InvalidAlgorithmParameterException
  {
    if(!(params instanceof DSAParams)) {
      throw new InvalidAlgorithmParameterException();
    }

    DSAParams pset = (DSAParams) params;

    prime         = pset.getP();
    subgroupOrder = pset.getQ();
    generator     = pset.getG();
  }

  /**
   * engineGetParameter() is deprecated method
   */

  protected Object engineGetParameter(String param)
    throws InvalidParameterException
  {
    throw new InvalidParameterException("this method is depecated."); // deprecated method
  }

  /**
   * Cloning is always refused, so a signer cannot be copied partway through a message.
   */
  public Object clone() throws CloneNotSupportedException
  {
    throw new CloneNotSupportedException();
  }

  /**
   * Returns signature bytes of all the data updated.
   * The format of the signature depends on the underlying
   * signature scheme.
   */

  protected byte[] engineSign() throws SignatureException
  {
    try {
      // digest() also resets the digest, so the next signature starts on fresh data. The signum of
      // 1 keeps the hash non-negative.
      BigInteger hashedMessage = new BigInteger(1, messageDigest.digest());

      BigInteger k = generateNonce(subgroupOrder);
      // r = (g^k mod p) mod q.
      BigInteger r = generator.modPow(k, prime).mod(subgroupOrder);

      BigInteger t1 = privateValue.multiply(r);
      BigInteger p2 = hashedMessage.add(t1);
      BigInteger kInv = k.modInverse(subgroupOrder);

      // s = k^-1 (H + x r) mod q. For example, with q=11, k=3 (inverse 4), H=5, x=2 and r=7:
      // 4*(5+14) = 76, and 76 mod 11 = 10.
      BigInteger s = kInv.multiply(p2).mod(subgroupOrder);

      // The encoded form of (r, s) comes from DSASignedData. Any failure is reported as a
      // SignatureException.
      DSASignedData signedData = new DSASignedData(r, s);
      return signedData.getEncoded();
    }
    catch(Exception e) {
      throw new SignatureException(e.toString());
    }
  }

  protected int engineSign(byte[] outbuf, int offset, int len)
    throws SignatureException
  {
    // Same computation as the single-argument engineSign, and it consumes and resets the digest
    // the same way.
    BigInteger hashedMessage = new BigInteger(1, messageDigest.digest());

    BigInteger k = generateNonce(subgroupOrder);
    BigInteger r = generator.modPow(k, prime).mod(subgroupOrder);

    BigInteger t1 = privateValue.multiply(r);
    BigInteger p2 = hashedMessage.add(t1);
    BigInteger kInv = k.modInverse(subgroupOrder);

    BigInteger s = kInv.multiply(p2).mod(subgroupOrder);

    // Check the buffer length whether it is large enough to contain
    // signed data.

    byte[] r_bi = r.toByteArray();
    byte[] s_bi = s.toByteArray();

    if (r_bi.length + s_bi.length > outbuf.length - offset ) {
      throw new SignatureException("buffer length is too short");
    }
    else if (outbuf == null){
      throw new SignatureException("buffer is null");
    }

    DSASignedData signedData = null;
    byte[] encoded = null;

    // The encoded signature is written starting at offset, and its length is returned as the
    // number of bytes written.
    try {
      signedData = new DSASignedData(r, s);
      encoded = signedData.getEncoded();

      // The encoded signature is copied into the buffer.
      System.arraycopy(encoded, 0, outbuf, offset, encoded.length);
    }
    catch ( Exception e ) {
      throw new SignatureException("error encoding signature");
    }

    return encoded.length;
  }

  protected void engineUpdate(byte b) throws SignatureException
  {
    try {
      messageDigest.update(b);
    }
    catch(Exception e) {
      throw new SignatureException(e.toString());
    }
  }

  protected void engineUpdate(byte[] b, int offset, int length)
    throws SignatureException
  {
    try {
      messageDigest.update(b, offset, length);
    }
    catch(Exception e) {
      throw new SignatureException(e.toString());
    }
  }

  /**
   * Returns true if the signature bytes of all
   * the data updated are verified, false otherwise
   * depending on the underlying signature scheme.
   */

  protected boolean engineVerify(byte[] sigBytes)
    throws SignatureException
  {
    BigInteger r, s;

    try {
      // Any decoding failure becomes a SignatureException, so callers never see parser exceptions.
      DSASignedData signedData = new DSASignedData(sigBytes);
      r = signedData.getR();
      s = signedData.getS();
    }
    catch(Exception e) {
      throw new SignatureException("invalid encoding for signature");
    }

    // Calculate verifying values
    BigInteger hashedMessage = new BigInteger(1, messageDigest.digest());
    // r and s must both lie in [1, q), otherwise the signature is rejected.
    if (r.signum() <= 0 || r.compareTo(subgroupOrder) >= 0 ||
        s.signum() <= 0 || s.compareTo(subgroupOrder) >= 0) {
      return false;
    }
    // w = s^-1 mod q. Here s lies in [1, q), so it has an inverse when q is prime.
    BigInteger w   = s.modInverse(subgroupOrder);
    BigInteger u1  = hashedMessage.multiply(w).mod(subgroupOrder);
    BigInteger u2  = r.multiply(w).mod(subgroupOrder);
    // v = (g^u1 * y^u2 mod p) mod q. The signature is valid exactly when v equals r.
    BigInteger v   = (generator.modPow(u1, prime).multiply(publicValue.modPow(u2,
                                                                              prime))).mod(prime).mod(subgroupOrder);

    int x = v.compareTo(r);

    return (x == 0) ? true : false;
  }

  /**
   *  Gerenrates a random value
   */

  private BigInteger generateNonce(BigInteger q)
  {
    // Draws values of q's bit length and repeats until the result lies in [1, q).
    byte[] d = new byte[(q.bitLength() + 7) / 8];

    BigInteger z;
    getRandom();

    do {
      random.nextBytes(d);
      z = new BigInteger(1, d).shiftRight(d.length * 8 - q.bitLength());
    } while((z.compareTo(q) != -1) ||
            (z.compareTo(new BigInteger("0")) == 0));

    return z;
  }

  // Uses the caller's random source if one was given, else a new one.
  private SecureRandom getRandom()
  {
    // The chosen source is cached for every later signature made by this object.
    if(random != null) return random;

    if(userRandom != null) {
      random = userRandom;
    }
    else {
      random = new SecureRandom();
    }

    return random;
  }


}
