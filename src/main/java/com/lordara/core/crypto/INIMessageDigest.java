package com.lordara.core.crypto;

import com.lordara.provider.crypto.LordaraProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * Message digest facade over the toolkit's provider.
 */
public class INIMessageDigest {

    /**
     * @param data      the message
     * @param algorithm digest name, e.g. "SHA1", "SHA256"
     * @return the digest of data
     */
    public byte[] doDigest(byte[] data, String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return MessageDigest.getInstance(algorithm, LordaraProvider.NAME).digest(data);
    }

    /**
     * Digest of the string's bytes in the platform encoding.
     */
    public byte[] doDigest(String data, String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        // getBytes() uses the platform default charset, so the same string can digest differently
        // on hosts with different defaults.
        return doDigest(data.getBytes(), algorithm);
    }

    /**
     * @return the output length in bytes of the digest, which the PSS signatures use as salt
     *         length
     */
    public int getDigestBlockSize(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        // This returns the output length, not the internal block size: SHA256 gives 32 and SHA1
        // gives 20.
        return MessageDigest.getInstance(algorithm, LordaraProvider.NAME).getDigestLength();
    }
}
