package com.lordara.provider.crypto.md;

/**
 * SHA384 message digest; the JDK's SHA-384 does the hashing.
 */
public class SHA384 extends JdkDigest {

    public SHA384() {
        super("SHA384", "SHA-384");
    }
}
