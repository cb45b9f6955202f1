package com.lordara.pkcs.pkcs7;

/**
 * Decides which signer certificates of a PKCS #7 message are trusted.
 */
public interface PKCS7TrustManager {
}
