package com.lordara.provider.crypto.dh;

import com.lordara.cryptox.spec.DHGenParameterSpec;
import com.lordara.cryptox.spec.DHParameterSpec;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.DSAParameterSpec;

/**
 * The generator of parameters for Diffie-Hellman based key exchange function.
 * You can initialize 'prime length' or 'exponent length'. The prime and the
 * generator are taken from generated DSA parameters.
 */

public class DHParameterGenerator extends AlgorithmParameterGeneratorSpi {
  
  
  /**
   * the size of prime.
   */
  private int primeSize = 1024;
  
  /**
   * size of exponent.
   */
  private int exponentSize = 512;
  
  /**
   * the source of random data.
   */
  private SecureRandom random;
  
  /**
   * Construct a generator.
   */
  public DHParameterGenerator() { }
  
  
  /**
   * see {@link java.security.AlgorithmParameterGeneratorSpi}.
   * @param size the size of prime.
   * @param ign the source of random.
   */
  protected void engineInit(int size, SecureRandom ign) {
    // The exponent size keeps its previous value, 512 unless an earlier spec init changed it.
    primeSize = size;
    random = ign;
  }
  
  /**
   * see {@link java.security.AlgorithmParameterGeneratorSpi}.
   * @param param the specification of generating data.
   * @param ign the source of random.
   */
  
  protected void engineInit(AlgorithmParameterSpec param, SecureRandom ign) throws InvalidAlgorithmParameterException {
    if (!(param instanceof DHGenParameterSpec)) {
      throw new InvalidAlgorithmParameterException("Unsupported param spec");
    }
    // The random source is only kept after the spec type check passes, so a rejected spec leaves
    // the old state untouched.
    random = ign;
    DHGenParameterSpec sp = (DHGenParameterSpec) param;
    exponentSize = sp.getExponentSize();
    primeSize = sp.getPrimeSize();
  }

  /**
   * see {@link java.security.AlgorithmParameterGeneratorSpi}.
   * Generates DSA parameters and reuses their prime and generator.
   * @return the parameters of Diffie-Hellman for key exchange, or null on error.
   */
  
  protected AlgorithmParameters engineGenerateParameters() {
    try {
      // Only DSA parameter generation is used; its prime and generator become the DH prime and
      // generator, so primeSize must be a size the DSA generator accepts.
      AlgorithmParameterGenerator ap = AlgorithmParameterGenerator.getInstance("DSA", LordaraProvider.NAME);
      ap.init(primeSize, random);
      AlgorithmParameters ap1 = ap.generateParameters();
      
      DSAParameterSpec p = ap1.getParameterSpec(DSAParameterSpec.class);
      // The exponent size here is the one set by init, default 512, and not anything taken from
      // the DSA parameters.
      DHParameterSpec sp = new DHParameterSpec(p.getP(), p.getG(), exponentSize);
      AlgorithmParameters p1 = AlgorithmParameters.getInstance("DH", LordaraProvider.NAME);
      p1.init(sp);
      return p1;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }
}
