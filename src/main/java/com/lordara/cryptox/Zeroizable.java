package com.lordara.cryptox;

/**
 * Key material that can be wiped from memory.
 */
public interface Zeroizable {

    /**
     * Overwrites the secret values held by this object.
     */
    void zeroize();
}
