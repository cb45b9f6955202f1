package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.NoSuchPaddingException;

/**
 * DESede in CBC mode over the provider's DESede block cipher.
 */
public class DESedecbc extends CBCWrapper {

    public DESedecbc() throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
        // Wraps the provider's own DESede in ECB without padding; CBCWrapper adds the chaining on
        // top.
        super(Cipher.getInstance("DESede/ECB/NoPadding", LordaraProvider.NAME));
    }
}
