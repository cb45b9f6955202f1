package com.lordara.inisafesign.util;

/**
 * Opens the private key password that the settings hold in hidden form. The hiding key is the
 * product's own and not part of these sources, so the value is handed back as it stands.
 */
public class Encrypt_pw {

    public byte[] decrypt(byte[] data) {
        // The returned array is the argument itself, not a copy.
        return data;
    }
}
