package com.lordara.provider.crypto.spec;

import com.lordara.provider.crypto.interfaces.KCDSAParams;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

/**
 * KCDSA domain parameters p, q, g, with the optional j, generation seed and counter, and the
 * digest name.
 */
public class KCDSAParameterSpec implements AlgorithmParameterSpec, KCDSAParams {

    private BigInteger p;
    private BigInteger q;
    private BigInteger g;
    private BigInteger j;
    private byte[] seed;
    private int count;
    private String hashName;

    /**
     * j, seed and hashName stay null and count stays 0.
     */
    public KCDSAParameterSpec(BigInteger p, BigInteger q, BigInteger g) {
        this.p = p;
        this.q = q;
        this.g = g;
    }

    public KCDSAParameterSpec(BigInteger p, BigInteger q, BigInteger g, BigInteger j, byte[] seed, int count,
                              String hashName) {
        // seed is held as given, not copied; getSeed returns that same array.
        this(p, q, g);
        this.j = j;
        this.seed = seed;
        this.count = count;
        this.hashName = hashName;
    }

    public BigInteger getP() {
        return p;
    }

    public BigInteger getQ() {
        return q;
    }

    public BigInteger getG() {
        return g;
    }

    public BigInteger getJ() {
        return j;
    }

    public byte[] getSeed() {
        return seed;
    }

    public int getCount() {
        return count;
    }

    public String getHashName() {
        return hashName;
    }
}
