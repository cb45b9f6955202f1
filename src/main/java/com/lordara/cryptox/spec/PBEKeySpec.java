package com.lordara.cryptox.spec;

/**
 * The toolkit's PBEKeySpec; it is also a javax.crypto.spec.PBEKeySpec.
 */
public class PBEKeySpec extends javax.crypto.spec.PBEKeySpec {

    public PBEKeySpec(char[] password) {
        // No salt is set, and the iteration count and key length stay 0.
        super(password);
    }

    public PBEKeySpec(char[] password, byte[] salt, int iterationCount, int keyLength) {
        super(password, salt, iterationCount, keyLength);
    }

    public PBEKeySpec(char[] password, byte[] salt, int iterationCount) {
        // The key length stays 0, which means unspecified.
        super(password, salt, iterationCount);
    }

    /**
     * Takes the twin's password; the toolkit's PBE engines take salt and iteration count from
     * their PBEParameterSpec.
     */
    public PBEKeySpec(javax.crypto.spec.PBEKeySpec spec) {
        // The twin's salt, iteration count and key length are all dropped here.
        super(spec.getPassword());
    }
}
