package com.lordara.provider.pkix.mac;

import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.Zeroizable;

/**
 * Shared secret of a CMP password-based MAC (RFC 4210, PasswordBasedMac).
 */
public class CMPMacKey implements SecretKey, Zeroizable {

    private static final long serialVersionUID = 1L;

    private byte[] password;

    public CMPMacKey(byte[] password) {
        this.password = password.clone();
    }

    public byte[] getEncoded() {
        return password.clone();
    }

    public String getAlgorithm() {
        return "PasswordBasedMac";
    }

    public String getFormat() {
        return "RAW";
    }

    public void zeroize() {
        for (int i = 0; i < password.length; i++) {
            password[i] = 0;
        }
    }
}
