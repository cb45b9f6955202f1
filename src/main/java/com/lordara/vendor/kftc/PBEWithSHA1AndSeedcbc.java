/*
 * Derives a SEED key and IV from a password and PBE parameters, then initializes the inherited
 * SEED-CBC cipher with PKCS5 padding. Only the AlgorithmParameterSpec overload of engineInit
 * works; the other two always throw. The kftc PBKDF iterates SHA-1 over password and salt, and its
 * 32-byte output is split into a 16-byte key and a 16-byte IV.
 */
package com.lordara.vendor.kftc;

import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.cipher.SeedKey;
import com.lordara.provider.crypto.cipher.Seedcbc;
import com.lordara.provider.pkcs.pkcs5.PBEKey;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;

/**
 * SEED in CBC mode with PKCS5 padding, initialized from a password based parameter spec.
 * The key and the IV are both derived with PBKDF.
 */
public class PBEWithSHA1AndSeedcbc extends Seedcbc
{
    public PBEWithSHA1AndSeedcbc() throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException
    {
        super();
    }

    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameters parms, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        // Always rejected, because the salt and iteration count can only arrive through the spec
        // overload.
        throw new InvalidAlgorithmParameterException("PBEParameterSpec is needed");
    }

    @Override
    public void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException
    {
        throw new InvalidKeyException("PBEParameterSpec is needed");
    }

    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameterSpec parms, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        if (parms == null)
        {
            throw new InvalidAlgorithmParameterException("param is Null");
        }
        else
        {
            byte[] _seedKey = new byte[16];
            byte[] _iv      = new byte[16];
            PBEParameterSpec _param = (PBEParameterSpec)AutoJCE.toJCEX(parms);

            try
            {
                // With dkLen 32 and keyLength 16, the first 16 of SHA-1's 20 iterated bytes become
                // the key. The last 4 are hashed again, and the first 16 bytes of that 20-byte
                // hash become the IV. setMD accepts 32 because it is at most twice the digest
                // length.
                PBKDF pkcs5_v1 = new PBKDF((PBEKey)key, _param, MessageDigest.getInstance("SHA1"), 32, 16);
                byte[] temp = pkcs5_v1.process();
                System.arraycopy(temp, 0, _seedKey, 0, 16);
                System.arraycopy(temp, 16, _iv, 0, 16);
                // Wipes the combined output once it is split, so the key material remains only in
                // _seedKey and _iv.
                for (int i=0; i<temp.length; i++) temp[i] = 0;
            }
            catch (NoSuchAlgorithmException e)
            {
                throw new InvalidAlgorithmParameterException("No SHA1");
            }

            try
            {
                // Padding is forced to PKCS5 on every init, replacing any padding set earlier on
                // this cipher.
                engineSetPadding("PKCS5Padding");
            }
            catch (NoSuchPaddingException e)
            {
                throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
            }

            super.engineInit(opmode, new SeedKey(_seedKey), new IvParameterSpec(_iv), random);
        }
    }
}
