package com.lordara.provider.crypto.md;

/**
 * SHA224 message digest; the JDK's SHA-224 does the hashing.
 */
public class SHA224 extends JdkDigest {

    public SHA224() {
        super("SHA224", "SHA-224");
    }
}
