package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.spec.IvParameterSpec;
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
 * An implementation for a DESede-CBC with PKCS#12 password-based key derivation.
 *
 */
public class PBEWithSHAAnd2KeyTripleDES extends DESedecbc {

    /**
     * The constructor adds nothing; the DESede-CBC setup comes from the superclass.
     */
    public PBEWithSHAAnd2KeyTripleDES() throws NoSuchAlgorithmException,
            NoSuchPaddingException, NoSuchProviderException {
    }

    /**
     * Extracts the password from key and the PBE parameters from spec, and
     * uses them to derive the DESede key and IV in the PKCS#12 format before
     * initializing the underlying cipher.
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // Both halves are 8 bytes because the 16-byte ID-1 output is split evenly: bytes 0..7
        // become K1 and bytes 8..15 become K2.
        byte[] key1 = new byte[8]; // first and third DES key
        byte[] key2 = new byte[8]; // second DES key

        // A JCE PBEParameterSpec is converted. Other spec types fail the later cast with
        // ClassCastException.
        if (spec instanceof PBEParameterSpec) {
            spec = (AlgorithmParameterSpec) AutoJCE.toJCEX(spec);
        }

        byte[] iv; // iv used in cbc mode of 3des
        try {
            PBKDFForPKCS12 pbkdf = new PBKDFForPKCS12();
            // ID byte 1 selects key material; 16 bytes are requested. m is not zeroed after the
            // copy.
            byte[] m = pbkdf.process((PBEKey) key, (com.lordara.cryptox.spec.PBEParameterSpec) spec,
                    MessageDigest.getInstance("SHA1", LordaraProvider.NAME), 16, (byte) 1);

            // This split must stay in step with the requested length of 16.
            System.arraycopy(m, 0, key1, 0, 8);
            System.arraycopy(m, 8, key2, 0, 8);

            // ID byte 2 selects IV material: 8 bytes, one DES block, derived with the same inputs
            // as the key.
            iv = pbkdf.process((PBEKey) key, (com.lordara.cryptox.spec.PBEParameterSpec) spec,
                    MessageDigest.getInstance("SHA1", LordaraProvider.NAME), 8, (byte) 2);
        } catch (NoSuchAlgorithmException nsae) {
            throw new InvalidAlgorithmParameterException("No SHA1");
        } catch (InvalidParameterException ipe) {
            // An InvalidParameterException from derivation is reported as a missing SHA1 digest.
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

        // two-key triple DES: K1, K2, K1
        super.engineInit(opmode, new DESedeKey(key1, key2, key1),
                new IvParameterSpec(iv), random);
    }

    /**
     * Throws InvalidKeyException, because PBEWithSHAAnd2KeyTripleDES cannot
     * have key before initialization.
     */
    @Override
    public void engineInit(int opmode, Key key, SecureRandom random)
            throws InvalidKeyException {
        // Key-only init is always refused; salt and iteration count are needed.
        throw new InvalidKeyException("PBEParameterSpec is needed");
    }

    /**
     * Throws InvalidAlgorithmParameterException, because
     * PBEWithSHAAnd2KeyTripleDES cannot have key before initialization.
     */
    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameters params,
                           SecureRandom random) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // AlgorithmParameters are not accepted for initialization.
        throw new InvalidAlgorithmParameterException("PBEParameterSpec is " +
                "needed");
    }

    /**
     * The key size is fixed at 112, that is two 56-bit DES keys, since K1 is reused as the third
     * key.
     */
    @Override
    protected final int engineGetKeySize(Key key) throws InvalidKeyException {
        return 112;
    }
}
