package com.lordara.provider.crypto.md;

import com.lordara.cryptox.MessageDigest;

/**
 * HAS-160 (TTAS.KO-12.0011/R2): 512-bit blocks of little-endian words, 160-bit digest, 80 steps
 * in four rounds of 20 over the 16 message words and four words derived from them per round.
 */
public class HAS160 extends MessageDigest implements Cloneable {

    private static final int[] IV = {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0xc3d2e1f0};
    private static final int[] K = {0x00000000, 0x5a827999, 0x6ed9eba1, 0x8f1bbcdc};
    /** rotation of A, by step within the round */
    private static final int[] S1 = {5, 11, 7, 15, 6, 13, 8, 14, 7, 12, 9, 11, 8, 15, 6, 12, 9, 14, 5, 13};
    /** rotation of B, by round */
    private static final int[] S2 = {10, 17, 25, 30};
    /** message word used by each step, by round */
    private static final int[][] L = {
        {18, 0, 1, 2, 3, 19, 4, 5, 6, 7, 16, 8, 9, 10, 11, 17, 12, 13, 14, 15},
        {18, 3, 6, 9, 12, 19, 15, 2, 5, 8, 16, 11, 14, 1, 4, 17, 7, 10, 13, 0},
        {18, 12, 5, 14, 7, 19, 0, 9, 2, 11, 16, 4, 13, 6, 15, 17, 8, 1, 10, 3},
        {18, 7, 2, 13, 8, 19, 3, 14, 9, 4, 16, 15, 10, 5, 0, 17, 11, 6, 1, 12}
    };
    /** the four words XORed into X[16..19], by round */
    private static final int[][][] EXP = {
        {{0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15}},
        {{3, 6, 9, 12}, {15, 2, 5, 8}, {11, 14, 1, 4}, {7, 10, 13, 0}},
        {{12, 5, 14, 7}, {0, 9, 2, 11}, {4, 13, 6, 15}, {8, 1, 10, 3}},
        {{7, 2, 13, 8}, {3, 14, 9, 4}, {15, 10, 5, 0}, {11, 6, 1, 12}}
    };

    private int[] h = new int[5];
    private byte[] buffer = new byte[64];
    private int bufferLength;
    private long byteCount;
    private int[] x = new int[20];

    public HAS160() {
        super("HAS160");
        _engineReset();
    }

    @Override
    protected int _engineGetDigestLength() {
        return 20;
    }

    @Override
    protected void _engineUpdate(byte input) {
        buffer[bufferLength++] = input;
        byteCount++;
        if (bufferLength == 64) {
            processBlock(buffer, 0);
            bufferLength = 0;
        }
    }

    @Override
    protected void _engineUpdate(byte[] input, int offset, int len) {
        while (len > 0 && bufferLength != 0) {
            _engineUpdate(input[offset++]);
            len--;
        }
        while (len >= 64) {
            processBlock(input, offset);
            offset += 64;
            len -= 64;
            byteCount += 64;
        }
        while (len > 0) {
            _engineUpdate(input[offset++]);
            len--;
        }
    }

    @Override
    protected byte[] _engineDigest() {
        long bitLength = byteCount << 3;
        _engineUpdate((byte) 0x80);
        while (bufferLength != 56) {
            _engineUpdate((byte) 0);
        }
        for (int i = 0; i < 8; i++) {
            _engineUpdate((byte) (bitLength >>> (8 * i)));
        }
        byte[] out = new byte[20];
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                out[4 * i + j] = (byte) (h[i] >>> (8 * j));
            }
        }
        _engineReset();
        return out;
    }

    @Override
    protected void _engineReset() {
        System.arraycopy(IV, 0, h, 0, 5);
        bufferLength = 0;
        byteCount = 0;
    }

    private void processBlock(byte[] in, int off) {
        for (int i = 0; i < 16; i++) {
            int p = off + 4 * i;
            x[i] = (in[p] & 0xff) | (in[p + 1] & 0xff) << 8 | (in[p + 2] & 0xff) << 16 | (in[p + 3] & 0xff) << 24;
        }
        processBlock(h, x);
    }

    /**
     * Compression function: updates the five chaining words in state with the 16 message words
     * x[0..15]; x must hold 20 words, x[16..19] are overwritten.
     */
    public static void processBlock(int[] state, int[] x) {
        int a = state[0], b = state[1], c = state[2], d = state[3], e = state[4];
        for (int r = 0; r < 4; r++) {
            for (int k = 0; k < 4; k++) {
                int[] w = EXP[r][k];
                x[16 + k] = x[w[0]] ^ x[w[1]] ^ x[w[2]] ^ x[w[3]];
            }
            for (int j = 0; j < 20; j++) {
                int f;
                switch (r) {
                    case 0: f = (b & c) | (~b & d); break;
                    case 2: f = c ^ (b | ~d); break;
                    default: f = b ^ c ^ d; break;
                }
                int t = Integer.rotateLeft(a, S1[j]) + f + e + x[L[r][j]] + K[r];
                e = d;
                d = c;
                c = Integer.rotateLeft(b, S2[r]);
                b = a;
                a = t;
            }
        }
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
        state[4] += e;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        HAS160 copy = (HAS160) super.clone();
        copy.h = h.clone();
        copy.buffer = buffer.clone();
        copy.x = new int[20];
        return copy;
    }
}
