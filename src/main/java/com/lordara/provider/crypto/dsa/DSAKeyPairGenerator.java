/*
 * Produces DSA key pairs. Unless initialize supplied p, q and g, it first generates them through
 * the provider's DSA AlgorithmParameterGenerator. The initialize methods set the strength, the
 * random source and whether parameters must be regenerated. generateKeyPair then draws x in [1, q)
 * from HAS-160-hashed random input, computes y = g^x mod p and wraps both values in this
 * provider's key classes.
 */
package com.lordara.provider.crypto.dsa;

import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.md.HAS160;

import java.math.BigInteger;
import java.security.AlgorithmParameterGenerator;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.DSAParameterSpec;
import java.security.spec.InvalidParameterSpecException;

public class DSAKeyPairGenerator extends KeyPairGenerator
{

  private BigInteger prime;
  private BigInteger subgroupOrder;
  private BigInteger generator;

  private SecureRandom random;

  /**
   * Set by the initialize(int...) methods and cleared by initialize(AlgorithmParameterSpec,
   * SecureRandom), which supplies p, q and g directly.
   */
  private boolean needsNewParameters;
  /**
   * Bit size of p passed to the parameter generator. 1024 applies when no initialize call has set
   * it.
   */
  private int strength = 1024;

  public DSAKeyPairGenerator()
  {
    super("DSA");
  }

  /**
   * Generates a public/private key pair and returns as a pair of
   * <tt>java.security.PrivateKey</tt> and <tt>java.security.PublicKey</tt>
   * objects of the algorithm.
   */

  public KeyPair generateKeyPair()
  {
    // With no initialize call, or with initialize(params, null), random is null, so a default
    // source is created here.
    if(random == null) random = new SecureRandom();

    // Before any initialize call, p, q and g are null, so the first call generates parameters at
    // 1024 bits.
    if( (prime == null) || (subgroupOrder == null) ||
        (generator == null) || needsNewParameters) {
      AlgorithmParameterGenerator pGen = null;

      try {
        pGen = AlgorithmParameterGenerator.getInstance("DSA", LordaraProvider.NAME);
      }
      catch(NoSuchAlgorithmException e) {
        // Both lookup failures become unchecked exceptions, because generateKeyPair declares no
        // checked ones.
        throw new IllegalStateException("Lordara Provider is not properly intalled");
      }
      catch(NoSuchProviderException e) {
        throw new IllegalStateException("Lordara Provider is not properly intalled");
      }

      // Generation runs through LordaraProvider's DSA parameter generator, with the same random
      // source as key generation.
      pGen.init(strength, random);

      try {
        DSAParameterSpec params =
          pGen.generateParameters().getParameterSpec(DSAParameterSpec.class);

        prime = params.getP();
        subgroupOrder = params.getQ();
        generator = params.getG();
      }
      catch(InvalidParameterSpecException e) {
        throw new RuntimeException(e.getMessage());
      }
    }

    BigInteger privateValue  = generatePrivateValue(random, subgroupOrder);
    BigInteger publicValue = generateY(generator, privateValue, prime, subgroupOrder);

    try {
      DSAPrivateKeyImpl privateKey = new DSAPrivateKeyImpl(privateValue,
                                                           prime, subgroupOrder, generator);
      DSAPublicKeyImpl publicKey = new DSAPublicKeyImpl(publicValue,
                                                        prime, subgroupOrder, generator);
      return new KeyPair(publicKey, privateKey);
    }
    catch(InvalidKeyException e) {
      // A key constructor's failure is rethrown unchecked, keeping only its message.
      throw new RuntimeException(e.getMessage());
    }
  }

  // Derives a private value in [1, q) from random input hashed with HAS-160.
  private BigInteger generatePrivateValue(SecureRandom random, BigInteger subgroupOrder)
  {
    BigInteger res;

    do {
      // Twenty random ints form one 640-bit input block for a single HAS-160 compression.
      int[] data = new int[20];
      for (int i = 0; i < data.length; i++)
        data[i] = random.nextInt();

      // Set the default IVs of HAS-160
      int[] iv = new int[5];
      iv[0] = 0x67452301;
      iv[1] = 0xEFCDAB89;
      iv[2] = 0x98BADCFE;
      iv[3] = 0x10325476;
      iv[4] = 0xC3D2E1F0;

      // Hash the random block with HAS-160
      HAS160.processBlock(iv, data);

      // processBlock updates iv in place. Its five words are written big-endian into 20 bytes: for
      // example, word 0x11223344 at i = 1 fills randomV[4..7] with 0x11, 0x22, 0x33, 0x44.
      byte[] randomV = new byte[20];
      for (int i = 0; i < 5; i++) {
        int buf = iv[i];
        for (int j = 0; j < 4; j++) {
          randomV[(i << 2) + j] = (byte) (buf >>> (24 - j * 8));
        }
      }

      // Reducing mod q gives a value in [0, q), and the loop repeats when that value is 0.
      res = new BigInteger(1, randomV).mod(subgroupOrder);
    }
    while (res.signum() <= 0 || res.compareTo(subgroupOrder) >= 0);

    return res;
  }

  public BigInteger generateY(BigInteger g, BigInteger x, BigInteger p, BigInteger q)
  {
    // The public value y is g^x mod p for the private value x.
    return g.modPow(x, p);
  }

  public void initialize(int strength)
  {
    this.strength = strength;
    needsNewParameters = true;
    // Replaces any earlier random source with a fresh SecureRandom.
    random = new SecureRandom();
  }

  public void initialize(int strength, SecureRandom random)
  {
    this.strength = strength;
    needsNewParameters = true;
    this.random = random;
  }

  public void initialize(AlgorithmParameterSpec params, SecureRandom random)
    throws InvalidAlgorithmParameterException
  {
    if(!(params instanceof DSAParameterSpec))
      throw new InvalidAlgorithmParameterException();

    needsNewParameters = false;

    DSAParameterSpec dsaParams = (DSAParameterSpec) params;

    // These p, q and g are used as given by every later generateKeyPair call, until another
    // initialize call.
    prime = dsaParams.getP();
    subgroupOrder   = dsaParams.getQ();
    generator = dsaParams.getG();

    this.random = random;
  }

}
