package com.lordara.cryptox.spec;

/**
 * The toolkit's SecretKeySpec; it is also a javax.crypto.spec.SecretKeySpec.
 */
public class SecretKeySpec extends javax.crypto.spec.SecretKeySpec {

    private static final long serialVersionUID = 2396051524089587213L;

    public SecretKeySpec(byte[] key, String algorithm) {
        super(key, algorithm);
    }

    public SecretKeySpec(byte[] key, int offset, int len, String algorithm) {
        super(key, offset, len, algorithm);
    }

    /**
     * Rebuilt from the twin's raw key bytes and algorithm name; an empty key throws
     * IllegalArgumentException.
     */
    public SecretKeySpec(javax.crypto.spec.SecretKeySpec spec) {
        super(spec.getEncoded(), spec.getAlgorithm());
    }
}
