package com.lordara.cryptox.spec;

import java.security.InvalidKeyException;

/**
 * The toolkit's DESKeySpec; it is also a javax.crypto.spec.DESKeySpec.
 */
public class DESKeySpec extends javax.crypto.spec.DESKeySpec {

    public DESKeySpec(byte[] key) throws InvalidKeyException {
        super(key);
    }

    /**
     * Rebuilt from the twin's key bytes; fewer than 8 throws InvalidKeyException.
     */
    public DESKeySpec(javax.crypto.spec.DESKeySpec spec) throws InvalidKeyException {
        super(spec.getKey());
    }
}
