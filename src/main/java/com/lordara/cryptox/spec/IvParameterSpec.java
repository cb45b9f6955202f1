package com.lordara.cryptox.spec;

/**
 * The toolkit's IvParameterSpec; it is also a javax.crypto.spec.IvParameterSpec.
 */
public class IvParameterSpec extends javax.crypto.spec.IvParameterSpec {

    public IvParameterSpec(byte[] iv) {
        super(iv);
    }

    public IvParameterSpec(byte[] iv, int offset, int len) {
        super(iv, offset, len);
    }

    /**
     * Takes the twin's IV bytes whole, starting at offset zero.
     */
    public IvParameterSpec(javax.crypto.spec.IvParameterSpec spec) {
        super(spec.getIV());
    }
}
