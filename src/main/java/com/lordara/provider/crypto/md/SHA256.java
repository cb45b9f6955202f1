package com.lordara.provider.crypto.md;

/**
 * SHA256 message digest; the JDK's SHA-256 does the hashing.
 */
public class SHA256 extends JdkDigest {

    public SHA256() {
        super("SHA256", "SHA-256");
    }
}
