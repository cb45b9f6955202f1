package com.lordara.cryptox.spec;

import java.math.BigInteger;

/**
 * The toolkit's DHPrivateKeySpec; it is also a javax.crypto.spec.DHPrivateKeySpec.
 */
public class DHPrivateKeySpec extends javax.crypto.spec.DHPrivateKeySpec {

    public DHPrivateKeySpec(BigInteger x, BigInteger p, BigInteger g) {
        super(x, p, g);
    }

    /**
     * Copies x, p and g; the immutable BigIntegers are shared, not duplicated.
     */
    public DHPrivateKeySpec(javax.crypto.spec.DHPrivateKeySpec spec) {
        super(spec.getX(), spec.getP(), spec.getG());
    }
}
