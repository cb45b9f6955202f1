package com.lordara.cryptox.spec;

/**
 * The toolkit's PBEParameterSpec; it is also a javax.crypto.spec.PBEParameterSpec.
 */
public class PBEParameterSpec extends javax.crypto.spec.PBEParameterSpec {

    public PBEParameterSpec(byte[] salt, int iterationCount) {
        super(salt, iterationCount);
    }

    public PBEParameterSpec(javax.crypto.spec.PBEParameterSpec spec) {
        // Keeps the twin's nested parameter spec along with its salt and count.
        super(spec.getSalt(), spec.getIterationCount(), spec.getParameterSpec());
    }
}
