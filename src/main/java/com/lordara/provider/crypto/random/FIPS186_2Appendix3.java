package com.lordara.provider.crypto.random;

import com.lordara.cryptox.SecureRandomSpi;
import com.lordara.provider.crypto.entropy.EntropyAdapter;

import java.math.BigInteger;

/**
 * FIPS 186-2 Appendix 3.1 random number generator (b = 160) with the G function of Appendix 3.3,
 * the SHA-1 compression function: x = G(t, XVAL) with XVAL = (XKEY + XSEED) mod 2^b, then
 * XKEY = (1 + XKEY + x) mod 2^b. XKEY starts from the entropy source; a seed that is set is
 * taken as the XSEED of the next round.
 */
public class FIPS186_2Appendix3 extends SecureRandomSpi {

    private static final long serialVersionUID = 4468113474392346129L;

    /**
     * 2^160, with b = 160; XKEY and XVAL are reduced modulo this.
     */
    private static final BigInteger MOD = BigInteger.ONE.shiftLeft(160);
    /**
     * Initial chaining value t of G, the SHA-1 initial hash words.
     */
    private static final int[] T = { 0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0 };

    /**
     * Null until the first block pulls entropy.
     */
    private BigInteger xkey;
    private BigInteger xseed = BigInteger.ZERO;
    private final byte[] output = new byte[20];
    /**
     * Unread bytes at the end of output; 0 means the next request computes a new block.
     */
    private int remaining = 0;

    protected void _engineSetSeed(byte[] seed) {
        // Reduced mod 2^b. Leftover output is discarded, so the very next byte comes from a block
        // that uses this seed.
        xseed = new BigInteger(1, seed).mod(MOD);
        remaining = 0;
    }

    protected byte[] _engineGenerateSeed(int numBytes) {
        byte[] seed = new byte[numBytes];
        // Seed bytes come from the same stream as nextBytes and advance it.
        _engineNextBytes(seed);
        return seed;
    }

    protected synchronized void _engineNextBytes(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            if (remaining == 0) {
                nextBlock();
            }
            // With remaining = 20 this reads output[0] first, so each block goes out in order.
            bytes[i] = output[output.length - remaining--];
        }
    }

    private void nextBlock() {
        if (xkey == null) {
            xkey = new BigInteger(1, new EntropyAdapter().collection("SHA1"));
        }
        byte[] xval = toBytes(xkey.add(xseed).mod(MOD));
        // A seed feeds one block only; later blocks use XSEED = 0 until another is set.
        xseed = BigInteger.ZERO;
        byte[] x = g(xval);
        xkey = BigInteger.ONE.add(xkey).add(new BigInteger(1, x)).mod(MOD);
        System.arraycopy(x, 0, output, 0, 20);
        remaining = 20;
    }

    /** XVAL as b / 8 = 20 bytes, big-endian. */
    private static byte[] toBytes(BigInteger v) {
        // toByteArray may add a leading sign byte, making 21 bytes, or be shorter. The low 20
        // bytes are kept and left-padded with zeros.
        byte[] raw = v.toByteArray();
        byte[] out = new byte[20];
        int n = Math.min(raw.length, 20);
        System.arraycopy(raw, raw.length - n, out, 20 - n, n);
        return out;
    }

    /** G(t, c): one SHA-1 compression from H = t over the block c || 0^(512-b). */
    private static byte[] g(byte[] c) {
        int[] w = new int[80];
        for (int i = 0; i < 5; i++) {
            // Only the first five words come from c; w[5..15] stay zero as the padding of the
            // block.
            w[i] = ((c[4 * i] & 0xff) << 24) | ((c[4 * i + 1] & 0xff) << 16) | ((c[4 * i + 2] & 0xff) << 8)
                    | (c[4 * i + 3] & 0xff);
        }
        for (int i = 16; i < 80; i++) {
            w[i] = Integer.rotateLeft(w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16], 1);
        }
        int a = T[0], b = T[1], cc = T[2], d = T[3], e = T[4];
        for (int i = 0; i < 80; i++) {
            int f, k;
            if (i < 20) {
                f = (b & cc) | (~b & d);
                k = 0x5A827999;
            } else if (i < 40) {
                f = b ^ cc ^ d;
                k = 0x6ED9EBA1;
            } else if (i < 60) {
                f = (b & cc) | (b & d) | (cc & d);
                k = 0x8F1BBCDC;
            } else {
                f = b ^ cc ^ d;
                k = 0xCA62C1D6;
            }
            int tmp = Integer.rotateLeft(a, 5) + f + e + k + w[i];
            e = d;
            d = cc;
            cc = Integer.rotateLeft(b, 30);
            b = a;
            a = tmp;
        }
        // Feed-forward of t, mod 2^32, then output big-endian.
        int[] h = { T[0] + a, T[1] + b, T[2] + cc, T[3] + d, T[4] + e };
        byte[] out = new byte[20];
        for (int i = 0; i < 5; i++) {
            out[4 * i] = (byte) (h[i] >>> 24);
            out[4 * i + 1] = (byte) (h[i] >>> 16);
            out[4 * i + 2] = (byte) (h[i] >>> 8);
            out[4 * i + 3] = (byte) h[i];
        }
        return out;
    }
}
