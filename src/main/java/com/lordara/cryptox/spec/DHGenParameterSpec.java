package com.lordara.cryptox.spec;

/**
 * The toolkit's DHGenParameterSpec; it is also a javax.crypto.spec.DHGenParameterSpec.
 */
public class DHGenParameterSpec extends javax.crypto.spec.DHGenParameterSpec {

    public DHGenParameterSpec(int primeSize, int exponentSize) {
        super(primeSize, exponentSize);
    }

    /**
     * Copies the prime and exponent sizes, both in bits, from the JCE spec.
     */
    public DHGenParameterSpec(javax.crypto.spec.DHGenParameterSpec spec) {
        super(spec.getPrimeSize(), spec.getExponentSize());
    }
}
