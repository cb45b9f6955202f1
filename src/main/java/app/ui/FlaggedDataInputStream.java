/*
 * Reads little-endian shorts, ints and longs from a byte array. When scrambled is set, the values
 * are also reordered by byte swaps and halfword or word exchanges. plain decides whether
 * readLongMasked reads eight bytes or four. Several masks and shift counts mix constants with
 * values from BitStateHolder or RandomSource3, so they are fixed only at run time. Both flags are
 * set once, in the constructor.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class FlaggedDataInputStream extends ByteArrayInputStream {
    private boolean scrambled = false;
    private boolean plain = false;

    public FlaggedDataInputStream(byte[] bytes, boolean plain, boolean scrambled) {
        super(bytes);
        this.plain = plain;
        this.scrambled = scrambled;
    }

    /**
     * Example, ignoring the mask: 0x11223344 gives swappedLow 0x4433 and swappedHigh 0x2211.
     * resultLow becomes 0x44330000, and the masked high halfword is merged into its low 16 bits.
     * swapShortBytes returns a short, so a halfword with its top bit set sign-extends when widened
     * to int.
     */
    private int unscrambleInt(int value) {
        // Byte-swaps each halfword and exchanges the two halfwords
        int swappedLow = swapShortBytes((short) (value));
        int swappedHigh = swapShortBytes((short) (value >>> 16));
        int HALFWORD_SCRAMBLE_MASK = 0x2f0dbd51;
        int resultLow = swappedLow << 16;
        int xorMask = HALFWORD_SCRAMBLE_MASK ^ BitStateHolder.stateValue();
        int maskedHigh = swappedHigh & xorMask;
        // a + b - (a & b) equals a | b.
        return resultLow + maskedHigh - (resultLow & maskedHigh);
    }

    private long unscrambleLong(long value) {
        // Unscrambles both 32-bit halves and exchanges them
        long lowHalf = unscrambleInt((int) value);
        int shiftAmount = ~404742138 & 0x181fdfda | ~404742106 & 0x181fdffa;
        long highHalf = unscrambleInt((int) (value >>> shiftAmount));
        long randomBits = RandomSource3.nextLong2();
        long upperMask = 0x58ef09e4abfb346aL;
        long orProcessed = randomBits | upperMask;
        long notMask = 0xffffffffffffffffL ^ upperMask | ~randomBits;
        long finalAndMask = orProcessed & notMask;
        // The converted low half moves into the upper word. The converted high half is ANDed with
        // a mask that depends on RandomSource3.
        return lowHalf << shiftAmount | highHalf & finalAndMask;
    }

    private short swapShortBytes(short input) {
        // The shift moves the low byte up, and the masked unsigned shift isolates the old high
        // byte. The short cast drops everything above 16 bits.
        int shifted = input << 8;
        int shifted1 = (input >>> 8) & 0xFF;
        return (short) (shifted | shifted1);
    }

    public int readInt() throws IOException {
        int b0 = read();
        int b1 = read();
        int b2 = read();
        int b3 = read();
        // Combines the bytes with the first byte least significant: bytes 01 02 03 04 give
        // 0x04030201. The add-minus-AND form equals OR.
        int value = ((b0 << 0) + (b1 << 8) - ((b0 << 0) & (b1 << 8))) | (b2 << 16);
        value = value + (b3 << 24) - (value & (b3 << 24));
        if (scrambled) {
            value = unscrambleInt(value);
        }
        return value;
    }

    public byte readByte() throws IOException {
        // At end of data read() gives -1, which comes back as byte -1, the same as a 0xFF byte.
        int b = read();
        return (byte) (b & 0xFF);
    }

    public long readLong() throws IOException {
        int b0 = read();
        int b1 = read();
        int b2 = read();
        int b3 = read();
        int lowBytes = (b0 << 0) | (b1 << 8) | (b2 << 16) | (b3 << 24);
        int b4 = read();
        int b5 = read();
        int b6 = read();
        int b7 = read();
        int highBytes = (b4 << 0) | (b5 << 8) | (b6 << 16) | (b7 << 24);

        // Shift amount and low-word mask are derived from runtime state
        int state = BitStateHolder.stateValue();
        // Combined with state below as ~a&b | ~b&a, which is state XOR stateKey. That result is
        // the shift count applied to the high word.
        int stateKey = ~1589075725 & 0x71ba1d83 | ~1908022659 & 0x5eb75f0d;
        long lowMaskKey = (0xffffffffffffffffL ^ 0x291aef310f732a8L) & 0x5e008d9700e02c6eL
                | ~6773569519259495534L & 0x291aef310f732a8L;
        long lowMask = (0xffffffffffffffffL ^ lowMaskKey) & 0x5c912364efe8e139L | ~6670151439541133625L & lowMaskKey;

        // The long cast sign-extends lowBytes, and lowMask decides which of its bits are kept.
        long result = (long) highBytes << (~stateKey & state | ~state & stateKey) | (long) lowBytes & lowMask;

        if (scrambled) {
            result = unscrambleLong(result);
        }
        return result;
    }

    public boolean isPlain() {
        return plain;
    }

    public short readShort() throws IOException {
        int b0 = read();
        int b1 = read();
        // Little-endian short. When scrambled is set the bytes are swapped, which gives the
        // big-endian reading.
        short val = (short) (((b0 << 0) + (b1 << 8)) - ((b0 << 0) & (b1 << 8)));
        return scrambled ? swapShortBytes(val) : val;
    }

    public long readLongMasked() throws IOException {
        // A plain stream reads eight bytes. Otherwise it reads four bytes as an int, sign-extends
        // it to long and masks it.
        if (plain) {
            return readLong();
        }
        long raw = readInt();
        long HIGH_MASK = 0x5303a78dc16fbd0L;
        long ENABLE_MASK = (0xe6513fbc0bc0595L | 0xb552983e35501baL)
                & (0xffffffffffffffffL ^ 0xb552983e35501baL | ~1037257261170034069L);
        // (X | Y) & (~X | ~Y) equals X ^ Y, so the mask is ENABLE_MASK XOR HIGH_MASK.
        return raw & ((ENABLE_MASK | HIGH_MASK) & (~HIGH_MASK | ~ENABLE_MASK));
    }
}
