package com.lordara.provider.crypto.md;

import com.lordara.cryptox.MessageDigest;

import java.security.NoSuchAlgorithmException;

/**
 * MD5 message digest; the JDK's MD5 does the hashing.
 */
public class MD5 extends MessageDigest implements Cloneable {

    private java.security.MessageDigest md;

    public MD5() {
        super("MD5");
        try {
            md = java.security.MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected int _engineGetDigestLength() {
        return md.getDigestLength();
    }

    @Override
    protected void _engineUpdate(byte input) {
        md.update(input);
    }

    @Override
    protected void _engineUpdate(byte[] input, int offset, int len) {
        md.update(input, offset, len);
    }

    @Override
    protected byte[] _engineDigest() {
        return md.digest();
    }

    @Override
    protected void _engineReset() {
        md.reset();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        MD5 copy = (MD5) super.clone();
        copy.md = (java.security.MessageDigest) md.clone();
        return copy;
    }
}
