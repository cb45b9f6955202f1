package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.NoSuchPaddingException;

/**
 * SEED in CBC mode over the provider's SEED block cipher.
 */
public class Seedcbc extends CBCWrapper {

    public Seedcbc() throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
        // Wraps the provider's own SEED in ECB without padding; CBCWrapper adds the chaining.
        super(Cipher.getInstance("SEED/ECB/NoPadding", LordaraProvider.NAME));
    }
}
