package com.lordara.provider.crypto.md;

import static org.junit.Assert.assertEquals;

import com.lordara.cryptox.util.Hex;

import org.junit.Test;

/**
 * Known answers of HAS-160, which the toolkit computes itself.
 */
public class HAS160Test {

    @Test
    public void knownAnswers() {
        // Known answers for empty input and for "abc".
        assertEquals("307964EF34151D37C8047ADEC7AB50F4FF89762D", Hex.dumpHex(new HAS160().digest(new byte[0])));
        assertEquals("975E810488CF2A3D49838478124AFCE4B1C78804", Hex.dumpHex(new HAS160().digest("abc".getBytes())));
        // more than one 64-byte block, fed in uneven pieces
        HAS160 md = new HAS160();
        byte[] a = new byte[1000000];
        java.util.Arrays.fill(a, (byte) 'a');
        // The split at 7 leaves a partial block that the second update must complete before whole
        // 64-byte blocks follow.
        md.update(a, 0, 7);
        md.update(a, 7, a.length - 7);
        assertEquals("D6AD6F0608B878DA9B87999C2525CC84F4C9F18D", Hex.dumpHex(md.digest()));
    }
}
