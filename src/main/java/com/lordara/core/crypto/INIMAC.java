package com.lordara.core.crypto;

import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Mac;

/**
 * MAC facade over the toolkit's provider.
 */
public class INIMAC {

    /**
     * @param data      the message
     * @param algorithm MAC name, e.g. "HMACwithSHA1"
     * @param key       raw key
     */
    public byte[] doMac(byte[] data, String algorithm, byte[] key)
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException {
        Mac mac = Mac.getInstance(algorithm, LordaraProvider.NAME);
        // The raw key is labelled with the MAC name itself. A new Mac is made per call, so no
        // state carries over between calls.
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(data);
    }
}
