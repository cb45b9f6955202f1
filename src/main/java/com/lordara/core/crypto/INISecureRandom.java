package com.lordara.core.crypto;

import com.lordara.provider.crypto.LordaraProvider;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

/**
 * Random bytes from the toolkit's Hash DRBG.
 */
public class INISecureRandom {

    public byte[] doSecureRandom(int length) throws NoSuchAlgorithmException, NoSuchProviderException {
        // A length of zero gives an empty array; a negative length throws
        // NegativeArraySizeException.
        byte[] random = new byte[length];
        SecureRandom.getInstance("HASHDRBGSHA256", LordaraProvider.NAME).nextBytes(random);
        return random;
    }
}
