package com.lordara.provider.crypto.interfaces;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

/**
 * KCDSA domain parameters p, q and g.
 */
public interface KCDSAParams extends AlgorithmParameterSpec {

    /**
     * The primes p and q; KCDSAGenParameterSpec gives their sizes in bits.
     */
    BigInteger getP();

    BigInteger getQ();

    BigInteger getG();
}
