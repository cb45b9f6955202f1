package com.lordara.cryptox;

/**
 * Base of the toolkit's digests: each java.security.MessageDigest engine method forwards to an
 * _engine method that the digest implements.
 */
public abstract class MessageDigest extends java.security.MessageDigest {

    protected MessageDigest(String algorithm) {
        super(algorithm);
    }

    @Override
    protected int engineGetDigestLength() {
        return _engineGetDigestLength();
    }

    @Override
    protected void engineUpdate(byte input) {
        _engineUpdate(input);
    }

    @Override
    protected void engineUpdate(byte[] input, int offset, int len) {
        _engineUpdate(input, offset, len);
    }

    @Override
    protected byte[] engineDigest() {
        return _engineDigest();
    }

    @Override
    protected void engineReset() {
        _engineReset();
    }

    protected abstract int _engineGetDigestLength();

    protected abstract void _engineUpdate(byte input);

    protected abstract void _engineUpdate(byte[] input, int offset, int len);

    protected abstract byte[] _engineDigest();

    protected abstract void _engineReset();
}
