package com.lordara.pkcs.pkcs7;

/**
 * The trust manager of a signed message that takes the certificates the message carries.
 */
public class PKCS7ManageCert implements PKCS7TrustManager {
}
