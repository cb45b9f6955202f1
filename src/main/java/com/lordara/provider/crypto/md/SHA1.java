package com.lordara.provider.crypto.md;

/**
 * SHA1 message digest; the JDK's SHA-1 does the hashing.
 */
public class SHA1 extends JdkDigest {

    public SHA1() {
        super("SHA1", "SHA-1");
    }
}
