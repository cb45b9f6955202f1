package com.lordara.cryptox;

/**
 * The toolkit's secret key type.
 */
public interface SecretKey extends javax.crypto.SecretKey {
}
