package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.NoSuchPaddingException;

/**
 * DES in CBC mode over the provider's DES block cipher.
 */
public class DEScbc extends CBCWrapper {

    public DEScbc() throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
        // Wraps the provider's own DES in ECB without padding; CBCWrapper adds the chaining.
        super(Cipher.getInstance("DES/ECB/NoPadding", LordaraProvider.NAME));
    }
}
