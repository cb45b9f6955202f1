package com.lordara.cryptox.spec;

/**
 * The toolkit's RC5ParameterSpec; it is also a javax.crypto.spec.RC5ParameterSpec.
 */
public class RC5ParameterSpec extends javax.crypto.spec.RC5ParameterSpec {

    public RC5ParameterSpec(int version, int rounds, int wordSize) {
        super(version, rounds, wordSize);
    }

    /**
     * The IV must be twice the word size in bytes, so a wordSize of 32 needs 8 bytes.
     */
    public RC5ParameterSpec(int version, int rounds, int wordSize, byte[] iv) {
        super(version, rounds, wordSize, iv);
    }

    public RC5ParameterSpec(javax.crypto.spec.RC5ParameterSpec spec) {
        super(spec.getVersion(), spec.getRounds(), spec.getWordSize(), spec.getIV());
    }
}
