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
public class PBEWithMD5AndDES extends DEScbc {

    /**
     * The constructor adds nothing; the DES-CBC setup comes from the superclass.
     */
    public PBEWithMD5AndDES() throws NoSuchAlgorithmException,
            NoSuchPaddingException, NoSuchProviderException {
    }

    /**
     * Extracts the password from key and the PBE parameters from spec, and
     * uses them to derive the DES key and IV in the PKCS#5 format before
     * initializing the underlying cipher.
     *
     * @param opmode optionally ENCRYPT_MODE to encrypt or DECRYPT_MODE to decrypt.
     * @param key    password based key
     * @param spec   PBE parameters
     * @param random to use for the implementation specific purpose
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException when the digest, the provider or the padding is unavailable
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // Both buffers are 8 bytes because the 16-byte PBKDF1 output is split evenly: bytes 0..7
        // become the DES key and bytes 8..15 become the IV.
        byte[] keybytes = new byte[8];
        byte[] iv = new byte[8];

        // A JCE PBEParameterSpec is converted to the provider's spec. Any other spec type reaches
        // the cast below and throws ClassCastException.
        if (spec instanceof PBEParameterSpec) {
            spec = (AlgorithmParameterSpec) AutoJCE
                    .toJCEX(spec);
        }

        PBKDF1 pbkdf1;
        try {
            // The key must be a PBEKey, or the cast throws ClassCastException. The digest is MD5
            // with 16 bytes of output requested.
            pbkdf1 = new PBKDF1((PBEKey) key, (com.lordara.cryptox.spec.PBEParameterSpec) spec, MessageDigest.getInstance("MD5", LordaraProvider.NAME), 16);

            /* Output length is 16. 8 for key, 8 for iv */
            byte[] m = pbkdf1.process();
            // Key and IV are copied out before m is zeroed, so the copies survive the wipe.
            System.arraycopy(m, 0, keybytes, 0, 8);
            System.arraycopy(m, 8, iv, 0, 8);
            // zerorization.
            for (int i = 0; i < m.length; i++)
                m[i] = 0;
        } catch (NoSuchAlgorithmException nsae) {
            throw new InvalidAlgorithmParameterException("No MD5");
        } catch (InvalidParameterException ipe) {
            // An InvalidParameterException from PBKDF1 or the digest lookup ends up here.
            throw new InvalidAlgorithmParameterException("No MD2");
        } catch (NoSuchProviderException nspe) {
            throw new InvalidAlgorithmParameterException("No " + LordaraProvider.NAME);
        } 

        try {
            // Padding is set after derivation, overriding any padding chosen earlier.
            engineSetPadding("PKCS5Padding");
        } catch (NoSuchPaddingException nspe) {
            throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
        }

        // The key and IV arrays are handed to the superclass and are not zeroed here.
        super
                .engineInit(opmode, new DESKey(keybytes), new IvParameterSpec(
                        iv), random);
    }

    /**
     * Throws InvalidKeyException, because PBEWithMD5AndDES cannot have key
     * before initialization.
     *
     * @param opmode optionally ENCRYPT_MODE to encrypt or DECRYPT_MODE to decrypt.
     * @param key
     * @param random to use for the implementation specific purpose
     * @throws InvalidKeyException
     */
    @Override
    public void engineInit(int opmode, Key key, SecureRandom random)
            throws InvalidKeyException {
        // Without salt and iteration count no key can be derived, so this always throws.
        throw new InvalidKeyException("PBEParameterSpec is needed");
    }

    /**
     * Throws InvalidAlgorithmParameterException, because PBEWithMD5AndDES
     * cannot have key before initialization.
     *
     * @param opmode optionally ENCRYPT_MODE to encrypt or DECRYPT_MODE to decrypt.
     * @param key
     * @param params the parameters
     * @param random to use for the implementation specific purpose
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameters params,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // Only the AlgorithmParameterSpec overload is supported.
        throw new InvalidAlgorithmParameterException("PBEParameterSpec is " +
                "needed");
    }
}
