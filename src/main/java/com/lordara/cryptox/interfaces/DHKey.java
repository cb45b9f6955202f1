package com.lordara.cryptox.interfaces;

/**
 * The toolkit's Diffie-Hellman key.
 */
public interface DHKey extends javax.crypto.interfaces.DHKey {
}
