package com.lordara.provider.crypto.entropy;

/**
 * Entropy gathered from the running virtual machine's statistics.
 */
public interface VMEntropy {

    /**
     * Returns raw bytes; their length is set by the implementation.
     */
    byte[] getSystementropy();
}
