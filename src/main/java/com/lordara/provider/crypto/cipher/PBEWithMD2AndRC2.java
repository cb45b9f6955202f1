/*
 * Implements password-based encryption with RC2 in CBC mode, using PBKDF1 over MD2 to turn a
 * PBEKey password and a PBE salt and iteration spec into 16 bytes: an 8-byte RC2 key and an 8-byte
 * IV. Only the spec-taking engineInit can start the cipher. It converts a javax.crypto
 * PBEParameterSpec to the provider's own spec type, derives the material, forces PKCS5Padding and
 * passes a ready RC2 key and parameters to the superclass init. The other two engineInit overloads
 * always throw.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.spec.RC2ParameterSpec;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF1;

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
 * An implementation for a RC2-CBC with PKCS#5 password-based padding.
 *
 */
public class PBEWithMD2AndRC2 extends RC2cbc {

    /**
     * Adds no state of its own; all cipher state lives in the superclass.
     */
    public PBEWithMD2AndRC2() throws NoSuchAlgorithmException,
            NoSuchPaddingException, NoSuchProviderException {
    }

    /*
     * Extracts the password from key and the PBE parameters from spec, and
     * uses them to derive the RC2 key and IV in the PKCS#5 format before
     * initializing the underlying cipher.
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        byte[] keybytes = new byte[8];
        byte[] iv = new byte[8];

        // The cast below needs the provider's own spec class, so a standard JCE spec is converted
        // first; a spec of any other type fails that cast with an untranslated ClassCastException.
        if (spec instanceof PBEParameterSpec) {
            spec = (AlgorithmParameterSpec) AutoJCE
                    .toJCEX(spec);
        }

        PBKDF1 pbkdf1;
        try {
            // A key that is not a PBEKey also fails here with ClassCastException; the 16 is the
            // number of derived bytes requested.
            pbkdf1 = new PBKDF1((PBEKey) key, (com.lordara.cryptox.spec.PBEParameterSpec) spec, MessageDigest.getInstance("MD2", LordaraProvider.NAME), 16);

            /* Output length is 16. 8 for key, 8 for iv */
            byte[] m = pbkdf1.process();
            // The first half becomes the RC2 key, matching the 64 effective bits set below.
            System.arraycopy(m, 0, keybytes, 0, 8);
            System.arraycopy(m, 8, iv, 0, 8);
            // zerorization.
            for (int i = 0; i < m.length; i++)
                m[i] = 0;
        } catch (NoSuchAlgorithmException nsae) {
            // Thrown when the named provider has no MD2 digest.
            throw new InvalidAlgorithmParameterException("No MD2");
        } catch (InvalidParameterException ipe) {
            throw new InvalidAlgorithmParameterException("No MD2");
        } catch (NoSuchProviderException e) {
            // Thrown when no provider with this name is registered.
            throw new InvalidAlgorithmParameterException("No " + LordaraProvider.NAME);
        } 

        try {
            // Padding is set on every init, so an earlier engineSetPadding call by the caller is
            // overridden.
            engineSetPadding("PKCS5Padding");
        } catch (NoSuchPaddingException nspe) {
            throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
        }

        // 64 effective key bits correspond to the 8 derived key bytes, and the IV is the second 8
        // derived bytes.
        super
                .engineInit(opmode, new RC2Key(keybytes),
                        new RC2ParameterSpec(64, iv), random);
    }

    /*
     * Throws InvalidKeyException, because PBEWithMD2AndRC2 cannot have key
     * before initialization.
     */
    @Override
    public void engineInit(int opmode, Key key, SecureRandom random)
            throws InvalidKeyException {
        // The salt and iteration count can only come from a spec, so init without one is refused.
        throw new InvalidKeyException("PBEParameterSpec is needed");
    }

    /*
     * Throws InvalidAlgorithmParameterException, because PBEWithMD2AndRC2
     * cannot have key before initialization.
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameters params,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // AlgorithmParameters are not unpacked here, so callers must pass a PBEParameterSpec
        // instead.
        throw new InvalidAlgorithmParameterException("PBEParameterSpec is " +
                "needed");
    }
}
