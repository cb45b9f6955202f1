package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.NoSuchPaddingException;

/**
 * ARIA in CBC mode over the provider's ARIA block cipher.
 */
public class Ariacbc extends CBCWrapper {

    /**
     * Wraps the provider's own ARIA in ECB without padding; CBCWrapper adds the chaining.
     */
    public Ariacbc() throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
        super(Cipher.getInstance("ARIA/ECB/NoPadding", LordaraProvider.NAME));
    }
}
