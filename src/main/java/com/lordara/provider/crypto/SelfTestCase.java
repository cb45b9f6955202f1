package com.lordara.provider.crypto;

/**
 * One known-answer test of the power-up self test; a failure throws KSXRuntimeException.
 */
public interface SelfTestCase {

    /**
     * Returning normally means the test passed; there is no result value.
     */
    void selfTest();
}
