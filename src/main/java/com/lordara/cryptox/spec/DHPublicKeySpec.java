package com.lordara.cryptox.spec;

import java.math.BigInteger;

/**
 * The toolkit's DHPublicKeySpec; it is also a javax.crypto.spec.DHPublicKeySpec.
 */
public class DHPublicKeySpec extends javax.crypto.spec.DHPublicKeySpec {

    public DHPublicKeySpec(BigInteger y, BigInteger p, BigInteger g) {
        super(y, p, g);
    }

    /**
     * Copies y, p and g; the immutable BigIntegers are shared, not duplicated.
     */
    public DHPublicKeySpec(javax.crypto.spec.DHPublicKeySpec spec) {
        super(spec.getY(), spec.getP(), spec.getG());
    }
}
