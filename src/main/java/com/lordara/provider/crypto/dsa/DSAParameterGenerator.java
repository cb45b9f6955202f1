package com.lordara.provider.crypto.dsa;

import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.DSAParams;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.DSAParameterSpec;

/**
 * the implmenetation of the DSA parameter generator
 */

public class DSAParameterGenerator extends AlgorithmParameterGeneratorSpi
{
  private static BigInteger zero = new BigInteger("0");
  private static BigInteger one = new BigInteger("1");

  private BigInteger prime;
  private BigInteger subgroupOrder;
  private BigInteger generator;

  private DSAParameterSpec params;
  private SecureRandom random;
  private MessageDigest digest = null;

  private int size = 1024;
  // Calculate a message digest.
  // The message is updated with the given seed.
  private byte[] sha1(byte[] data)
  {
    if (digest == null) {
      try {
        digest = MessageDigest.getInstance("SHA1", LordaraProvider.NAME);
      } catch (Exception e) {
        throw new RuntimeException("SHA1 is not supported");
      }
    }

    digest.update(data);
    return digest.digest();
  }

  protected AlgorithmParameters engineGenerateParameters()
  {
    // Parameters are built once and returned again on later calls. An init call with a spec skips
    // generation entirely.
    if(params == null) {
      // generate the Algorithm Parameters
      // 1. the prime number
      // 2. the sub-group prime divisor
      // 3. the generator

      // Generate p and q and it is not true then repeat
      while ( !generatePandQ() ) {
      };

      // Calculate the generator.
      // Firstly, calculate (p - 1)/q
      BigInteger h = ( prime.subtract( one ) ).divide( subgroupOrder );
      BigInteger g;

      // Second, generate a random value whose bits are bitLength(p) - 1.
      BigInteger a;

      // Repeats until g > 1. For example, with p=23, q=11 and a=5: h=2, and 25 mod 23 = 2.
      do {
        a = new BigInteger( prime.bitLength() - 1, random );
        // Calculate a^h mod p
        g = a.modPow( h, prime );
      } while ( g.compareTo( one ) != 1 );
      generator = g;
      params = new DSAParameterSpec(prime, subgroupOrder, generator);
    }

    try {
      AlgorithmParameters algParams = AlgorithmParameters.getInstance("DSA", LordaraProvider.NAME);
      algParams.init(params);
      return algParams;
    }
    catch(Exception e) {
      throw new RuntimeException("DSA algorithm parameter is not supported");
    }
  }

  // Generates the primes p and q; returns false if they must be generated again.
  public boolean generatePandQ() {
    if (random == null) {
      random = new SecureRandom();
    }

    BigInteger p=null;
    BigInteger q=null;
    try {

      // Splits p's bits into 160-bit hash blocks. For size 1024: n=6, b_size=960 and remainder=63.
      int n = (size-1)/160;
      int b_size = n * 160;
      int remainder = (size-1) - b_size;

      BigInteger b;
      BigInteger seed;

      // Generate q
      do {
        // the bit length of 160 for q
        b = new BigInteger ( 160, random );

        int b_len = b.bitLength();

        // seed = 2^bitLength(b), so b+offset wraps modulo it, as in the q derivation.
        seed = one.shiftLeft(b_len);
        /*
         *   u = SHA(b);
         *   q = u xor SHA((b + 1) mod 2^len(b));
         *   q = q | 2^159 | 1;
         */
        BigInteger u = new BigInteger(sha1(b.toByteArray()));
        BigInteger v = b.add(one).mod(seed);
        q = u.xor(new BigInteger(sha1(v.toByteArray())));
        // Bit 0 makes q odd, and bit 159 fixes its length at 160 bits.
        q = q.setBit(0).setBit(159);
      } while (!q.isProbablePrime(50));

      int topBit = size - 1;
      int offset = 2;

      while (true) {
        /*
         * Construct W from n hashed values of b + offset + j.
         */
        BigInteger k = b.add(BigInteger.valueOf(offset)).mod(seed);
        BigInteger W = new BigInteger(sha1(k.toByteArray()));
        for (int j = 1; j < n; j++) {
          BigInteger kj = b.add(BigInteger.valueOf(offset + j)).mod(seed);
          W = W.add(new BigInteger(sha1(kj.toByteArray())).shiftLeft(j * 160));
        }

        /*
         * If 2q is lower than zero, give up.
         */
        if (q.multiply( one.shiftLeft(1) ).compareTo( zero ) < 0 ) {
          break;
        }

        /*
         * Add the last hash mod 2^remainder, shifted above the others,
         * and set the top bit.
         */
        BigInteger kn = b.add(BigInteger.valueOf(offset + n)).mod(seed);
        BigInteger X = W.add(new BigInteger(sha1(kn.toByteArray())).mod(one.shiftLeft(remainder))
                             .shiftLeft(b_size)).setBit(topBit);
        /*
         * Set p to X - (X mod 2q) + 1.
         */
        p = (X.subtract(X.mod(q.multiply( one.shiftLeft(1) )))).add(one);
        // The subtraction can drop X below 2^(size-1), so the top bit is checked again before the
        // primality test.
        if ( p.testBit( topBit ) && p.isProbablePrime(50) ) {
          break;
        }
        // Moves past the n+1 offsets just used, so the next candidate hashes new inputs.
        offset += n + 1;
      }

    }
    catch (Exception e) {
    }
    if ( q.multiply( one.shiftLeft(1) ).compareTo( zero ) < 0 ) {
      return false;
    }
    prime = p;
    subgroupOrder = q;

    return true;

  }

  protected void engineInit(AlgorithmParameterSpec genParamSpec, SecureRandom random)
    throws InvalidAlgorithmParameterException
  {
    if(genParamSpec instanceof DSAParameterSpec) {
      // The caller's parameters are kept as given and returned without any check.
      params = (DSAParameterSpec)genParamSpec;
    }
    else if(genParamSpec instanceof DSAParams) {
      DSAParams p = (DSAParams)genParamSpec;
      params = new DSAParameterSpec(p.getP(),
                                    p.getQ(),
                                    p.getG());
    }
    else {
      throw new InvalidAlgorithmParameterException("inappropriate parameter specification");
    }
    this.random = random;
  }

  /**
   * keysize sets the bit length of p, and the random source drives both the prime and the
   * generator search.
   */
  protected void engineInit(int keysize, SecureRandom random)
  {
    this.size = keysize;
    this.params = null;
    this.random = random;
  }
}
