package com.lordara.provider.crypto.kcdsa;

import java.security.DigestException;
import java.security.MessageDigest;

/**
 * Hash based pseudo random generation of the KCDSA standard (TTAK.KO-12.0001):
 * V_j = H(Seed || j) for j = 0 .. ceil(n/b)-1, U = V_(i-1) || ... || V_0, result = U mod 2^n.
 */
final class KCDSAUtility {

    private KCDSAUtility() {
    }

    /**
     * Writes the n-bit result right-aligned (big-endian) into out; the bytes above it are zero.
     */
    static void PRNG(byte[] seed, byte[] out, int n, MessageDigest digest) throws DigestException {
        int b = digest.getDigestLength();
        // ceil(n / 8b) hash blocks, e.g. n = 2047 and b = 32 give 8 blocks, 256 bytes.
        int count = (n + 8 * b - 1) / (8 * b);
        byte[] u = new byte[count * b];
        for (int j = 0; j < count; j++) {
            digest.reset();
            digest.update(seed);
            // Counter j is appended as a single byte.
            digest.update((byte) j);
            // V_j is written at block count-1-j, so V_0 ends up lowest-order.
            digest.digest(u, (count - 1 - j) * b, b);
        }
        int nBytes = (n + 7) / 8;
        java.util.Arrays.fill(out, (byte) 0);
        int len = Math.min(nBytes, out.length);
        System.arraycopy(u, u.length - len, out, out.length - len, len);
        // Clears the top byte's bits above n mod 8, e.g. n = 2047 keeps 0x7f. This is skipped when
        // out is shorter than nBytes and takes only the low bytes.
        if (n % 8 != 0 && len == nBytes) {
            out[out.length - len] &= (byte) (0xff >>> (8 - n % 8));
        }
    }
}
