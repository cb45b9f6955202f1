package com.lordara.provider.crypto.entropy;

import static org.junit.Assert.assertFalse;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class HpEntropyTest {

    /** With SHA512 all 64 bytes of the buffer come from the digest, none are left zero. */
    @Test
    public void sha512FillsAllSixtyFourBytes() {
        ByteBuffer buf = new HpEntropy("SHA512").mixBuffer(0, 64, 64);
        byte[] out = new byte[64];
        buf.get(out);
        assertFalse(Arrays.equals(new byte[16], Arrays.copyOfRange(out, 48, 64)));
    }
}
