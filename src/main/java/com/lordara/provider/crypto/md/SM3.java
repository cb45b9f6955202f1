/*
 * Computes the 32-byte SM3 digest, matching SM3's initial values and round structure: input bytes
 * are packed four at a time into big-endian words, and sixteen words form a block that
 * processBlock expands and compresses into the eight-word chaining value. _engineUpdate fills
 * byteBuffer, processWord appends each full word to wordBuffer and runs processBlock at sixteen
 * words, and _engineDigest pads, appends the bit length, emits the chaining value and resets. All
 * state lives in mutable per-instance arrays updated in place.
 */
package com.lordara.provider.crypto.md;

import com.lordara.cryptox.MessageDigest;

public class SM3 extends MessageDigest {

    /**
     * Per-round constants: one base value rotated left by the round index for rounds 0-15, and a
     * second base value rotated by i mod 32 for rounds 16-63.
     */
    private static final int[] roundConstants;
    /**
     * Total bytes absorbed since the last reset; the padding step turns it into a 64-bit bit
     * length.
     */
    private long byteCount;
    /**
     * Running eight-word state, seeded with the SM3 initial values that _engineReset restores.
     */
    private int[] chainingValue = new int[] {
            0x7380166F, 0x4914B2B9, 0x172442D7, 0xDA8A0600,
            0xA96F30BC, 0x163138AA, 0xE38DEE4D, 0xB0FB0E4E
        };
    /**
     * Words of the block being filled; wordIndex counts how many are valid.
     */
    private int[] wordBuffer = new int[16];
    private int wordIndex = 0;
    /**
     * Scratch schedules that each processBlock call fully rewrites: 68 expanded words and 64
     * derived words.
     */
    private int[] expandedWords = new int[68];
    private int[] expandedWordsPrime = new int[64];

    /**
     * Holds a partial word until four bytes have arrived.
     */
    private final byte[] byteBuffer = new byte[4];
    private int byteBufferOffset = 0;


    static {
        roundConstants = new int[64];

        int n = 0x79cc4519;
        for (int i = 0; i < 16; ++i) {
            // At i = 0 the right shift is by 32, which Java masks to 0, so the entry is the base
            // value itself, as a zero-bit rotation requires.
            roundConstants[i] = (n << i) | (n >>> (32 - i));
        }

        n = 0x7a879d8a;
        for (int i = 16; i < 64; ++i) {
            // Rotation distances repeat modulo 32, so i = 32 again stores the unrotated base
            // value.
            int p = i % 32;
            roundConstants[i] = (n << p) | (n >>> (32 - p));
        }
    }

    public SM3() {
        super("SM3");
    }

    @Override
    protected int _engineGetDigestLength() {
        return 32;
    }

    @Override
    protected void _engineUpdate(byte b) {
        byteBuffer[byteBufferOffset++] = b;
        if (byteBufferOffset == byteBuffer.length) {
            processWord(byteBuffer, 0);
            byteBufferOffset = 0;
        }
        // Only this single-byte path and the bulk word loop advance byteCount, so each byte is
        // counted once.
        byteCount++;
    }

    @Override
    protected void _engineUpdate(byte[] in, int inOff, int length) {
        // Finishes any partial word byte by byte first, so that whole words can then be read
        // straight from the caller's array.
        while (byteBufferOffset != 0 && length > 0) {
            update(in[inOff++]);
            length--;
        }

        // The strict comparison leaves at least one byte for the tail loop: length 8 sends one
        // word here and the last four bytes through update.
        while (length > byteBuffer.length) {
            processWord(in, inOff);
            inOff += byteBuffer.length;
            length -= byteBuffer.length;
            byteCount += byteBuffer.length;
        }

        // load in the remainder.
        while (length > 0) {
            update(in[inOff++]);
            length--;
        }
    }

    @Override
    protected byte[] _engineDigest() {
        // Captured before padding, because the 0x80 and zero bytes pushed through update also
        // increase byteCount.
        long bitLength = byteCount << 3;

        //
        // add the pad bytes.
        //
        update((byte) 0x80);

        // Zero bytes only complete the current word; processLength then pads with whole zero
        // words.
        while (byteBufferOffset != 0) {
            update((byte) 0);
        }
        processLength(bitLength);
        processBlock();

        byte buffer[] = new byte[32];
        putIntBigEndian(buffer, 0, chainingValue[0]);
        putIntBigEndian(buffer, 4, chainingValue[1]);
        putIntBigEndian(buffer, 8, chainingValue[2]);
        putIntBigEndian(buffer, 12, chainingValue[3]);
        putIntBigEndian(buffer, 16, chainingValue[4]);
        putIntBigEndian(buffer, 20, chainingValue[5]);
        putIntBigEndian(buffer, 24, chainingValue[6]);
        putIntBigEndian(buffer, 28, chainingValue[7]);

        engineReset();

        return buffer;
    }

    private static final void putIntBigEndian(byte[] buf, int off, int n) {
        buf[off] = (byte) (n >>> 24);
        buf[off + 1] = (byte) (n >>> 16);
        buf[off + 2] = (byte) (n >>> 8);
        buf[off + 3] = (byte) n;
    }

    protected void processLength(long bitLength) {
        // With 15 words used there is no room for the two length words, so a zero word closes this
        // block and the length goes into a fresh one.
        if (wordIndex > 14) {
            wordBuffer[wordIndex++] = 0;
            processBlock();
        }

        while (wordIndex < 14) {
            wordBuffer[wordIndex++] = 0;
        }

        // The 64-bit bit length fills words 14 and 15, high half first, making the block complete
        // for the following processBlock.
        wordBuffer[wordIndex++] = (int) (bitLength >>> 32);
        wordBuffer[wordIndex++] = (int) bitLength;
    }

    @Override
    protected void _engineReset() {
        chainingValue[0] = 0x7380166F;
        chainingValue[1] = 0x4914B2B9;
        chainingValue[2] = 0x172442D7;
        chainingValue[3] = 0xDA8A0600;
        chainingValue[4] = 0xA96F30BC;
        chainingValue[5] = 0x163138AA;
        chainingValue[6] = 0xE38DEE4D;
        chainingValue[7] = 0xB0FB0E4E;

        wordIndex = 0;
        byteCount = 0;
        byteBufferOffset = 0;

        // wordBuffer is not cleared; resetting wordIndex to 0 means its old words are overwritten
        // before they are read again.
        for (int i = 0; i < byteBuffer.length; ++i) {
            byteBuffer[i] = 0;
        }
    }

    protected void processBlock() {
        //
        // expand 16 word block into 68 word blocks.
        //
        int i;
        for (i = 0; i < 16; i++) {
            expandedWords[i] = wordBuffer[i];
        }
        // Each new word mixes words i-16, i-9, i-3, i-13 and i-6 through fixed rotations, so the
        // expansion must run in ascending order.
        for (i = 16; i < 68; i++) {
            int w3 = expandedWords[i - 3];
            int w13 = expandedWords[i - 13];
            int tmp = expandedWords[i - 16] ^ expandedWords[i - 9]
                    ^ (w3 << 15 | w3 >>> 17);
            expandedWords[i] = tmp ^ (tmp << 15 | tmp >>> 17)
                    ^ (tmp << 23 | tmp >>> 9) ^ (w13 << 7 | w13 >>> 25)
                    ^ expandedWords[i - 6];
        }

        //
        // next, expand the 68 word block into 64 word blocks.
        //
        for (i = 0; i < 64; i++) {
            // Word i of this schedule is the XOR of expanded words i and i+4, which is why the
            // first schedule needs 68 entries.
            expandedWordsPrime[i] = expandedWords[i]
                    ^ expandedWords[i + 4];
        }

        int a = chainingValue[0];
        int b = chainingValue[1];
        int c = chainingValue[2];
        int d = chainingValue[3];
        int e = chainingValue[4];
        int f = chainingValue[5];
        int g = chainingValue[6];
        int h = chainingValue[7];

        int ss1;
        int ss2;
        int tt1;
        int tt2;

        // Rounds 0-15 use plain XOR for both boolean functions; rounds 16-63 switch to majority
        // and choose, and each round reads its own constant.
        for (i = 0; i < 16; i++) {
            int a12 = (a << 12 | a >>> 20);
            ss1 = a12 + e + roundConstants[i];
            ss1 = (ss1 << 7 | ss1 >>> 25);
            ss2 = ss1 ^ a12;
            tt1 = (a ^ b ^ c) + d + ss2 + expandedWordsPrime[i];
            tt2 = (e ^ f ^ g) + h + ss1 + expandedWords[i];
            d = c;
            c = (b << 9 | b >>> 23);
            b = a;
            a = tt1;
            h = g;
            g = (f << 19 | f >>> 13);
            f = e;
            e = tt2 ^ (tt2 << 9 | tt2 >>> 23) ^ (tt2 << 17 | tt2 >>> 15);
        }

        for (i = 16; i < 64; i++) {
            int a12 = (a << 12 | a >>> 20);
            ss1 = a12 + e + roundConstants[i];
            ss1 = (ss1 << 7 | ss1 >>> 25);
            ss2 = ss1 ^ a12;
            tt1 = (a & b | a & c | b & c) + d + ss2 + expandedWordsPrime[i];
            tt2 = (e & f | ~e & g) + h + ss1 + expandedWords[i];
            d = c;
            c = b << 9 | b >>> 23;
            b = a;
            a = tt1;
            h = g;
            g = f << 19 | f >>> 13;
            f = e;
            e = tt2 ^ (tt2 << 9 | tt2 >>> 23) ^ (tt2 << 17 | tt2 >>> 15);

        }

        // The compressed words are XORed into the previous state rather than added, which is how
        // SM3 chains blocks.
        chainingValue[0] ^= a;
        chainingValue[1] ^= b;
        chainingValue[2] ^= c;
        chainingValue[3] ^= d;
        chainingValue[4] ^= e;
        chainingValue[5] ^= f;
        chainingValue[6] ^= g;
        chainingValue[7] ^= h;

        // Resetting here lets processWord and processLength start the next block at word 0.
        wordIndex = 0;
    }

    protected void processWord(byte[] in, int inOff) {
        // No 0xff mask is needed on the top byte, because its sign-extension bits are shifted out
        // of the int.
        int n = in[inOff] << 24;

        ++inOff;
        n |= ((in[inOff] & 0xff) << 16);

        ++inOff;
        n |= ((in[inOff] & 0xff) << 8);

        ++inOff;
        n |= (in[inOff] & 0xff);

        wordBuffer[wordIndex] = n;
        wordIndex++;
        if (wordIndex >= 16) {
            processBlock();
        }
    }
}
