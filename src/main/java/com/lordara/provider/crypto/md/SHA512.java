package com.lordara.provider.crypto.md;

/**
 * SHA512 message digest; the JDK's SHA-512 does the hashing.
 */
public class SHA512 extends JdkDigest {

    public SHA512() {
        super("SHA512", "SHA-512");
    }
}
