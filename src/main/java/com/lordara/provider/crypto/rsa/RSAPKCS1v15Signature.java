package com.lordara.provider.crypto.rsa;

import com.lordara.cryptox.Signature;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;

/**
 * RSASSA-PKCS1-v1_5 signature (SHA-1 unless a subclass names another digest); the JDK's
 * "&lt;digest&gt;withRSA" signature does the work, on the toolkit's RSA keys as well.
 */
public class RSAPKCS1v15Signature extends Signature {

    private final java.security.Signature delegate;

    public RSAPKCS1v15Signature() throws NoSuchAlgorithmException {
        // SHA-1 when no digest is named.
        this("SHA1");
    }

    protected RSAPKCS1v15Signature(String digestName) throws NoSuchAlgorithmException {
        // If SunRsaSign is not installed, getProvider returns null and the getInstance below
        // throws IllegalArgumentException. An unsupported digest name throws
        // NoSuchAlgorithmException.
        super(digestName + "withRSA");
        // The JDK's own RSA signature, whatever providers come before it.
        delegate = java.security.Signature.getInstance(digestName + "withRSA",
                java.security.Security.getProvider("SunRsaSign"));
    }

    protected void _engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        // Key checks are the JDK delegate's; its InvalidKeyException passes through unchanged.
        delegate.initVerify(publicKey);
    }

    protected void _engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        delegate.initSign(privateKey);
    }

    protected void _engineUpdate(byte b) throws SignatureException {
        delegate.update(b);
    }

    protected void _engineUpdate(byte[] b, int off, int len) throws SignatureException {
        delegate.update(b, off, len);
    }

    protected byte[] _engineSign() throws SignatureException {
        // The JDK resets the delegate after signing, so it can sign again with the same key.
        return delegate.sign();
    }

    protected boolean _engineVerify(byte[] sigBytes) throws SignatureException {
        return delegate.verify(sigBytes);
    }

    protected void _engineSetParameter(String param, Object value) throws InvalidParameterException {
        // No parameters are supported; setting one always throws.
        throw new InvalidParameterException("No parameter for " + getAlgorithm());
    }

    protected Object _engineGetParameter(String param) throws InvalidParameterException {
        // Reading a parameter always throws as well.
        throw new InvalidParameterException("No parameter for " + getAlgorithm());
    }
}
