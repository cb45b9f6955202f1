package com.lordara.provider.crypto.md;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.SelfTestCase;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Known-answer tests of the message digests over the message "abc".
 */
public class MDSelfTestCase implements SelfTestCase {

    /**
     * Each expected value is the digest of "abc" in hex. The first mismatch throws, and the
     * digests after it are not checked.
     */
    public void selfTest() {
        byte[] abc = {'a', 'b', 'c'};
        check(new SHA1(), abc, "a9993e364706816aba3e25717850c26c9cd0d89d");
        check(new SHA224(), abc, "23097d223405d8228642a477bda255b32aadbce4bda0b3f7e36c9da7");
        check(new SHA256(), abc, "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad");
        check(new SHA384(), abc, "cb00753f45a35e8bb5a03d699ac65007272c32ab0eded163"
                + "1a8b605a43ff5bed8086072ba1e7cc2358baeca134c825a7");
        check(new SHA512(), abc, "ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f");
        check(new HAS160(), abc, "975e810488cf2a3d49838478124afce4b1c78804");
    }

    private static void check(MessageDigest md, byte[] input, String expected) {
        // Every digest is a fresh instance, so the result covers only the input.
        if (!Arrays.equals(Hex.parseHexaString(expected), md.digest(input))) {
            throw new KSXRuntimeException(md.getAlgorithm() + " SelfTest Failed");
        }
    }
}
