package com.lordara.cryptox.spec;

/**
 * The toolkit's RC2ParameterSpec; it is also a javax.crypto.spec.RC2ParameterSpec.
 */
public class RC2ParameterSpec extends javax.crypto.spec.RC2ParameterSpec {

    public RC2ParameterSpec(int effectiveKeyBits) {
        super(effectiveKeyBits);
    }

    /**
     * Only the first 8 IV bytes are used; a shorter IV is refused.
     */
    public RC2ParameterSpec(int effectiveKeyBits, byte[] iv) {
        super(effectiveKeyBits, iv);
    }

    public RC2ParameterSpec(javax.crypto.spec.RC2ParameterSpec spec) {
        super(spec.getEffectiveKeyBits(), spec.getIV());
    }
}
