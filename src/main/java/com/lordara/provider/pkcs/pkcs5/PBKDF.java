package com.lordara.provider.pkcs.pkcs5;

import com.lordara.cryptox.spec.PBEParameterSpec;

/**
 * Base of the password based key derivation functions: password, salt, iteration count and
 * derived key length.
 */
public abstract class PBKDF {

    protected byte[] password;
    protected byte[] salt;
    protected int iterationCount;
    protected int dkLen;

    public PBKDF() {
    }

    /**
     * The password is copied from the key. Salt and count come from paramSpec, and dkLen is in
     * octets.
     */
    protected PBKDF(PBEKey key, PBEParameterSpec paramSpec, int dkLen) {
        setPassword(key);
        setSalt(paramSpec.getSalt());
        setIterationCount(paramSpec.getIterationCount());
        setDerivedKeyLength(dkLen);
    }

    public void setPassword(PBEKey key) {
        // getEncoded returns a copy, so clearing password after a derivation leaves the key itself
        // untouched.
        password = key.getEncoded();
    }

    public void setSalt(byte[] salt) {
        // The salt is kept by reference, not copied.
        this.salt = salt;
    }

    public void setIterationCount(int iterationCount) {
        this.iterationCount = iterationCount;
    }

    public void setDerivedKeyLength(int dkLen) {
        this.dkLen = dkLen;
    }

    /**
     * @return the derived key
     */
    public abstract byte[] process();
}
