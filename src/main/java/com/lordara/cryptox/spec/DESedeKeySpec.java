package com.lordara.cryptox.spec;

import java.security.InvalidKeyException;

/**
 * The toolkit's DESedeKeySpec; it is also a javax.crypto.spec.DESedeKeySpec.
 */
public class DESedeKeySpec extends javax.crypto.spec.DESedeKeySpec {

    public DESedeKeySpec(byte[] key) throws InvalidKeyException {
        super(key);
    }

    /**
     * Rebuilt from the twin's key bytes; fewer than 24 throws InvalidKeyException.
     */
    public DESedeKeySpec(javax.crypto.spec.DESedeKeySpec spec) throws InvalidKeyException {
        super(spec.getKey());
    }
}
