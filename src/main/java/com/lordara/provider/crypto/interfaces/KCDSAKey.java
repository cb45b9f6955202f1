package com.lordara.provider.crypto.interfaces;

/**
 * A KCDSA key with its domain parameters.
 */
public interface KCDSAKey {

    /**
     * Domain parameters p, q and g that this key belongs to.
     */
    KCDSAParams getParams();
}
