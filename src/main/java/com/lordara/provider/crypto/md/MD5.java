package com.lordara.provider.crypto.md;

/**
 * MD5 message digest; the JDK's MD5 does the hashing.
 */
public class MD5 extends JdkDigest {

    public MD5() {
        super("MD5", "MD5");
    }
}
