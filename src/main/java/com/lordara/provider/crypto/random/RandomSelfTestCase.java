package com.lordara.provider.crypto.random;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.provider.crypto.SelfTestCase;

import java.util.Arrays;

/**
 * Continuous test of the Hash DRBG: two successive outputs must differ.
 */
public class RandomSelfTestCase implements SelfTestCase {

    public void selfTest() {
        try {
            HashDRBG drbg = new HashDRBG("SHA256");
            byte[] first = new byte[32];
            byte[] second = new byte[32];
            drbg.nextBytes(first);
            drbg.nextBytes(second);
            // Equal successive outputs fail; any exception from the generator is wrapped as
            // "Error" instead.
            if (Arrays.equals(first, second)) {
                throw new KSXRuntimeException("HashDRBG SelfTest Failed");
            }
        } catch (KSXRuntimeException ksxe) {
            // Rethrown unchanged so "Failed" is not rewrapped as "Error".
            throw ksxe;
        } catch (Exception e) {
            throw new KSXRuntimeException("HashDRBG SelfTest Error", e);
        }
    }
}
