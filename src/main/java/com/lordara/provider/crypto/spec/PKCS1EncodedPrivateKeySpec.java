package com.lordara.provider.crypto.spec;

import java.security.spec.KeySpec;

/**
 * DER encoding of a PKCS#1 RSAPrivateKey.
 */
public class PKCS1EncodedPrivateKeySpec implements KeySpec {

    private byte[] encoded;

    public PKCS1EncodedPrivateKeySpec(byte[] encoded) {
        this.encoded = encoded.clone();
    }

    public byte[] getEncoded() {
        return encoded.clone();
    }
}
