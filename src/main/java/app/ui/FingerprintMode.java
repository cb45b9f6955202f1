package app.ui;

// What the fingerprint dialog can do with the key: use it, report it invalidated, or nothing (no sensor or finger).
public enum FingerprintMode {
    /**
     * The key can be used now. No reset is needed first.
     */
    CIPHER_READY,
    CIPHER_INVALIDATED,
    UNAVAILABLE
}
