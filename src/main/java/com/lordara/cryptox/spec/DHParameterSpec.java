package com.lordara.cryptox.spec;

import java.math.BigInteger;

/**
 * The toolkit's DHParameterSpec; it is also a javax.crypto.spec.DHParameterSpec.
 */
public class DHParameterSpec extends javax.crypto.spec.DHParameterSpec {

    public DHParameterSpec(BigInteger p, BigInteger g) {
        super(p, g);
    }

    public DHParameterSpec(BigInteger p, BigInteger g, int l) {
        super(p, g, l);
    }

    /**
     * Copies p, g and l; an l of 0 means no exponent size was given.
     */
    public DHParameterSpec(javax.crypto.spec.DHParameterSpec spec) {
        super(spec.getP(), spec.getG(), spec.getL());
    }
}
