package com.lordara.provider.pkcs.pkcs5;

import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.Zeroizable;

/**
 * Password based key: the password octets as the key derivation functions read them.
 */
public class PBEKey implements SecretKey, Zeroizable {

    private static final long serialVersionUID = 1L;

    private byte[] keyBytes;

    public PBEKey(byte[] password) {
        keyBytes = password.clone();
    }

    public byte[] getEncoded() {
        return keyBytes.clone();
    }

    public String getAlgorithm() {
        return "PBE";
    }

    public String getFormat() {
        return "RAW";
    }

    public void zeroize() {
        for (int i = 0; i < keyBytes.length; i++) {
            keyBytes[i] = 0;
        }
    }
}
