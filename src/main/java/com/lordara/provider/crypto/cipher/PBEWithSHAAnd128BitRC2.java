/*
 * Password-based RC2-CBC cipher that derives its key and IV with the PKCS#12 key derivation over
 * SHA-1 instead of PBKDF1. The spec-taking engineInit runs the derivation twice on the same
 * password and salt. Purpose byte 1 gives a 16-byte key and byte 2 an 8-byte IV. It then forces
 * PKCS5Padding and starts the superclass cipher with 128 effective key bits. Init without a spec
 * always throws, and the reported key size is fixed at 128.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.spec.RC2ParameterSpec;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.pkcs12.PBKDFForPKCS12;
import com.lordara.provider.pkcs.pkcs5.PBEKey;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.PBEParameterSpec;

/**
 * An implementation for a RC2-CBC with PKCS#12 password-based key derivation.
 *
 */
public class PBEWithSHAAnd128BitRC2 extends RC2cbc {

    /**
     * No fields; the superclass holds the cipher state.
     */
    public PBEWithSHAAnd128BitRC2() throws NoSuchAlgorithmException,
            NoSuchPaddingException, NoSuchProviderException {
    }

    /*
     * Extracts the password from key and the PBE parameters from spec, and
     * uses them to derive the RC2 key and IV in the PKCS#12 format before
     * initializing the underlying cipher.
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // Converts a standard JCE PBE spec into the provider's spec type that the casts below
        // expect.
        if (spec instanceof PBEParameterSpec) {
            spec = (AlgorithmParameterSpec) AutoJCE.toJCEX(spec);
        }

        // Both arrays are assigned only inside the try; each catch rethrows, so they are set
        // before use.
        byte[] keybytes, iv;

        try {
            // One deriver instance serves both the key and the IV derivation.
            PBKDFForPKCS12 pbkdf = new PBKDFForPKCS12();
            // Purpose byte 1 selects key material; 16 bytes gives 128 key bits.
            keybytes = pbkdf.process((PBEKey)key, (com.lordara.cryptox.spec.PBEParameterSpec)spec, MessageDigest.getInstance("SHA1", LordaraProvider.NAME), 16, (byte)1);
            // Purpose byte 2 selects IV material; 8 bytes fills one RC2 block. A fresh SHA-1
            // instance is obtained for this call.
            iv = pbkdf.process((PBEKey)key, (com.lordara.cryptox.spec.PBEParameterSpec)spec, MessageDigest.getInstance("SHA1", LordaraProvider.NAME), 8, (byte)2);
        } catch (NoSuchAlgorithmException nsae) {
            // SHA-1 is not available from the named provider.
            throw new InvalidAlgorithmParameterException("No SHA1");
        } catch (InvalidParameterException ipe) {
            throw new InvalidAlgorithmParameterException("No SHA1");
        } catch (NoSuchProviderException e) {
            // The named provider is not registered.
            throw new InvalidAlgorithmParameterException("No " + LordaraProvider.NAME);
        } 

        try {
            // Set on every init, overriding any padding chosen earlier.
            engineSetPadding("PKCS5Padding");
        } catch (NoSuchPaddingException nspe) {
            throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
        }

        // 128 effective bits match the 16-byte derived key.
        super.engineInit(opmode, new RC2Key(keybytes),
                new RC2ParameterSpec(128, iv), random);
    }

    /*
     * Throws InvalidKeyException, because PBEWithSHAAnd128BitRC2 cannot have
     * key before initialization.
     */
    @Override
    public void engineInit(int opmode, Key key, SecureRandom random)
            throws InvalidKeyException {
        // Salt and iteration count are required, so a key alone cannot start this cipher.
        throw new InvalidKeyException("PBEParameterSpec is needed");
    }

    /*
     * Throws InvalidAlgorithmParameterException, because
     * PBEWithSHAAnd128BitRC2 cannot have key before initialization.
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameters params,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // AlgorithmParameters are not accepted; a PBEParameterSpec must be passed.
        throw new InvalidAlgorithmParameterException("PBEParameterSpec is " +
                "needed");
    }

    /**
     * Returns 128 without looking at the key, matching the derived 16-byte key; final, so
     * subclasses cannot change it.
     */
    @Override
    protected final int engineGetKeySize(Key key) throws InvalidKeyException {
        return 128;
    }
}
