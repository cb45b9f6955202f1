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
public class PBEWithSHA1AndRC2 extends RC2cbc {

    /**
     * @throws NoSuchPaddingException
     */
    public PBEWithSHA1AndRC2() throws NoSuchAlgorithmException,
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
        // Both buffers are 8 bytes because the 16-byte derived block is split evenly: bytes 0..7
        // become the RC2 key and bytes 8..15 become the IV.
        byte[] keybytes = new byte[8];
        byte[] iv = new byte[8];

        // A JCE PBEParameterSpec is converted to the provider's spec. Any other type reaches the
        // cast below and throws ClassCastException.
        if (spec instanceof PBEParameterSpec) {
            spec = (AlgorithmParameterSpec) AutoJCE.toJCEX(spec);
        }

        PBKDF1 pbkdf1;
        try {
            // The key must be a PBEKey. SHA1 output is cut to the 16 bytes requested.
            pbkdf1 = new PBKDF1((PBEKey) key, (com.lordara.cryptox.spec.PBEParameterSpec) spec, MessageDigest.getInstance("SHA1", LordaraProvider.NAME), 16);

            /* Output length is 16. 8 for key, 8 for iv */
            byte[] m = pbkdf1.process();
            // Key bytes are copied out before m is zeroed.
            System.arraycopy(m, 0, keybytes, 0, 8);
            System.arraycopy(m, 8, iv, 0, 8);
            // zerorization.
            for (int i = 0; i < m.length; i++)
                m[i] = 0;
        } catch (NoSuchAlgorithmException nsae) {
            throw new InvalidAlgorithmParameterException("No SHA1");
        } catch (InvalidParameterException ipe) {
            // An InvalidParameterException from derivation maps to the same message as a missing
            // digest.
            throw new InvalidAlgorithmParameterException("No SHA1");
        } catch (NoSuchProviderException e) {
            throw new InvalidAlgorithmParameterException("No " + LordaraProvider.NAME);
        }

        try {
            // PKCS5Padding is forced on every init.
            engineSetPadding("PKCS5Padding");
        } catch (NoSuchPaddingException nspe) {
            throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
        }

        // Effective key bits is 64, which equals the 8-byte key.
        super.engineInit(opmode, new RC2Key(keybytes),
                new RC2ParameterSpec(64, iv), random);
    }

    /*
     * Throws InvalidKeyException, because PBEWithSHA1AndRC2 cannot have key
     * before initialization.
     */
    @Override
    public void engineInit(int opmode, Key key, SecureRandom random)
            throws InvalidKeyException {
        // Key-only init is always rejected; a PBE spec is required.
        throw new InvalidKeyException("PBEParameterSpec is needed");
    }

    /*
     * Throws InvalidAlgorithmParameterException, because PBEWithSHA1AndRC2
     * cannot have key before initialization.
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameters params,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // AlgorithmParameters are not supported; callers must use the spec overload.
        throw new InvalidAlgorithmParameterException("PBEParameterSpec is " +
                "needed");
    }
}
