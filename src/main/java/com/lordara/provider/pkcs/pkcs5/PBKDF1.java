package com.lordara.provider.pkcs.pkcs5;

import com.lordara.cryptox.spec.PBEParameterSpec;

import java.security.InvalidParameterException;
import java.security.MessageDigest;

/**
 * PBKDF1 of PKCS#5 v2.0: T_1 = H(P || S), T_i = H(T_(i-1)), DK = T_c[0..dkLen-1].
 */
public class PBKDF1 extends PBKDF {

    protected MessageDigest messageDigest;

    public PBKDF1(PBEKey key, PBEParameterSpec paramSpec, MessageDigest md) throws InvalidParameterException {
        // A dkLen of 0 makes setMD take the digest length, for example 20 for SHA-1.
        this(key, paramSpec, md, 0);
    }

    public PBKDF1(PBEKey key, PBEParameterSpec paramSpec, MessageDigest md, int dkLen) throws InvalidParameterException {
        super(key, paramSpec, dkLen);
        setMD(md);
    }

    /**
     * Sets the digest; a derived key length of 0 takes the digest length.
     */
    public void setMD(MessageDigest md) throws InvalidParameterException {
        messageDigest = md;
        // dkLen is checked only here, against this digest's length. A longer dkLen throws.
        if (dkLen == 0) {
            dkLen = messageDigest.getDigestLength();
        } else if (dkLen > messageDigest.getDigestLength()) {
            throw new InvalidParameterException("Derived Key length must be shorter than message digest algorithm output");
        }
    }

    /**
     * @return derived key; the password and the intermediate hash are cleared.
     */
    @Override
    public byte[] process() {
        // The reset drops any data left in the digest before T_1 = H(P || S) is computed.
        messageDigest.reset();
        messageDigest.update(password);
        messageDigest.update(salt);
        byte[] t = messageDigest.digest();
        // There are c digests in all: T_1 plus c-1 more. An iterationCount of 1 or less gives just
        // T_1.
        for (int i = 1; i < iterationCount; i++) {
            t = messageDigest.digest(t);
        }
        byte[] dk = new byte[dkLen];
        System.arraycopy(t, 0, dk, 0, dkLen);
        // The intermediate hash is cleared once dk holds its first dkLen bytes.
        for (int i = 0; i < t.length; i++) t[i] = 0;
        // The password copy is cleared, so setPassword must run again before another process call.
        for (int i = 0; i < password.length; i++) password[i] = 0;
        return dk;
    }
}
