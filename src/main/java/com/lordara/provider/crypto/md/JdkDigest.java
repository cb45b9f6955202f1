package com.lordara.provider.crypto.md;

import com.lordara.cryptox.MessageDigest;

import java.security.NoSuchAlgorithmException;

/**
 * A toolkit message digest whose hashing the JDK's digest of the same algorithm does.
 */
public abstract class JdkDigest extends MessageDigest implements Cloneable {

    private java.security.MessageDigest md;

    protected JdkDigest(String name, String jdkName) {
        super(name);
        try {
            md = java.security.MessageDigest.getInstance(jdkName);
        } catch (NoSuchAlgorithmException e) {
            // A missing JDK algorithm becomes an unchecked failure when the object is constructed.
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
        // The JDK digest resets itself after producing the value.
        return md.digest();
    }

    @Override
    protected void _engineReset() {
        md.reset();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        JdkDigest copy = (JdkDigest) super.clone();
        // Deep copy so the clone and the original hash independently. This throws
        // CloneNotSupportedException when the JDK digest cannot be cloned.
        copy.md = (java.security.MessageDigest) md.clone();
        return copy;
    }
}
