package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.spec.IvParameterSpec;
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
 * An implementation for a DES-CBC with PKCS#5 password-based padding.
 *
 */
public class PBEWithSHA1AndDES extends DEScbc {

    /**
     * @throws NoSuchPaddingException
     */
    public PBEWithSHA1AndDES() throws NoSuchAlgorithmException,
            NoSuchPaddingException, NoSuchProviderException {

    }

    /**
     * Extracts the password from key and the PBE parameters from spec, and
     * uses them to derive the DES key and IV in the PKCS#5 format before
     * initializing the underlying cipher.
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // Both buffers are 8 bytes because the 16-byte derived output is split evenly: bytes 0..7
        // become the DES key and bytes 8..15 become the IV.
        byte[] keybytes = new byte[8];
        byte[] iv = new byte[8];

        // Only a JCE PBEParameterSpec is converted. Other spec types fail the cast below with
        // ClassCastException.
        if (spec instanceof PBEParameterSpec)
            spec = (AlgorithmParameterSpec) AutoJCE.toJCEX(spec);

        PBKDF1 pbkdf1;
        try {
            // The key must be a PBEKey. SHA1 yields 20 bytes, but only 16 are requested here.
            pbkdf1 = new PBKDF1((PBEKey) key, (com.lordara.cryptox.spec.PBEParameterSpec) spec, MessageDigest.getInstance("SHA1", LordaraProvider.NAME), 16);

            /* Output length is 16. 8 for key, 8 for iv */
            byte[] m = pbkdf1.process();
            // The copies are taken before m is zeroed.
            System.arraycopy(m, 0, keybytes, 0, 8);
            System.arraycopy(m, 8, iv, 0, 8);
            // zerorization.
            for (int i = 0; i < m.length; i++)
                m[i] = 0;
        } catch (NoSuchAlgorithmException nsae) {
            throw new InvalidAlgorithmParameterException("No SHA1");
        } catch (InvalidParameterException ipe) {
            // An InvalidParameterException during derivation is reported as a missing SHA1 digest.
            throw new InvalidAlgorithmParameterException("No SHA1");
        } catch (NoSuchProviderException e) {
            throw new InvalidAlgorithmParameterException("No " + LordaraProvider.NAME);
        }

        try {
            // Padding is set after derivation and overrides any earlier choice.
            engineSetPadding("PKCS5Padding");
        } catch (NoSuchPaddingException nspe) {
            throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
        }

        // The key and IV arrays pass to the superclass without being wiped here.
        super.engineInit(opmode, new DESKey(keybytes), new IvParameterSpec(iv), random);
    }

    /**
     * Throws InvalidKeyException, because PBEWithSHA1AndDES cannot have key
     * before initialization.
     */
    @Override
    public void engineInit(int opmode, Key key, SecureRandom random)
            throws InvalidKeyException {
        // Without a PBE spec no key can be derived, so this always throws.
        throw new InvalidKeyException("PBEParameterSpec is needed");
    }

    /**
     * Throws InvalidAlgorithmParameterException, because
     * PBEWithSHA1AndDES cannot have key before initialization.
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameters params,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // Only the AlgorithmParameterSpec overload can initialize this cipher.
        throw new InvalidAlgorithmParameterException("PBEParameterSpec is " +
                "needed");
    }
}
