package com.lordara.provider.crypto.spec;

import java.math.BigInteger;
import java.security.spec.KeySpec;

/**
 * KCDSA public key y with the domain parameters p, q and g.
 */
public class KCDSAPublicKeySpec implements KeySpec {

    private BigInteger y;
    private BigInteger p;
    private BigInteger q;
    private BigInteger g;

    public KCDSAPublicKeySpec(BigInteger y, BigInteger p, BigInteger q, BigInteger g) {
        // Stored unchecked; nothing tests y against p, q or g.
        this.y = y;
        this.p = p;
        this.q = q;
        this.g = g;
    }

    public BigInteger getY() {
        return y;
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
}
