/*
 * Reads little-endian shorts, ints and longs from a file through BufferedRandomAccessFile,
 * building each value from single-byte read() calls with the first byte lowest. When swapBytes is
 * set, each assembled value has its byte order reversed, which gives big-endian results.
 * readLongValue returns either a masked 32-bit value or a full 64-bit one, depending on longMode.
 * Both flags start false and can be changed between reads.
 */
package app.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LittleEndianInputStream extends BufferedRandomAccessFile {
    private boolean swapBytes = false;
    private boolean longMode = false;

    public LittleEndianInputStream(File file) throws FileNotFoundException {
        super(file);
    }

    public LittleEndianInputStream(File file, int buffSize) throws FileNotFoundException {
        super(file, buffSize);
    }

    private short swapShort(short i) {
        // Swaps the two bytes, so 0x1234 becomes 0x3412; the & 0xFF drops the sign bits that
        // widening a negative short brings in.
        return (short) ((i << 8) | ((i >>> 8) & 0xFF));
    }

    private int swapInt(int i) {
        // The swapped low half goes to the top, and its sign extension is shifted out by << 16;
        // 0x11223344 becomes 0x44332211.
        int low = (int) swapShort((short) i);

        // The mask keeps a negative swapped short from filling the upper half with ones.
        int hi = (int) swapShort((short) (i >>> 16)) & 0xFFFF;
        return (low << 16) | hi;
    }

    private long swapLong(long l) {
        long low = (long) swapInt((int) l);
        // Same scheme one size up: the swapped low int moves to bits 32 to 63, and the mask stops
        // the high int's sign from spreading.
        long hi = (long) swapInt((int) (l >>> 32)) & 0xFFFFFFFFL;
        return (low << 32) | hi;
    }

    public boolean isSwapBytes() {
        return swapBytes;
    }

    /**
     * Reads a 32-bit value masked with a runtime key, or a full 64-bit value in long mode.
     */
    public long readLongValue() throws IOException {
        if (longMode) {
            return readFullLong();
        }

        long val = readIntValue();
        // readIntValue's int is sign-extended to long, so a negative value has bits 32 to 63 set
        // until this runtime mask is applied.
        long mask = LongKeyProvider.value() ^ (0xdeb425ccdfe1096L ^ 0xe086c86927ce6afdL);
        return val & mask;
    }

    public byte readByteValue() throws IOException {
        int b = read();
        // Equals b & 0xFF, since x + y = (x | y) + (x & y); for b = 0x1A it gives 0x1A, and end of
        // stream (-1) gives 0xFF, read as byte -1 like a real 0xFF.
        int currentPosition = b + 0xFF - (b | 0xFF);
        return (byte) currentPosition;
    }

    public byte[] readExact(int size) throws IOException {
        byte[] buff = new byte[size];
        // Any count other than size, including -1 at end of file, throws an IOException whose
        // message includes both the requested size and the count read; a negative size throws when
        // the array is made.
        int redSize = read(buff);

        if (redSize != size) {
            StringBuilder bluff = new StringBuilder();
            int firstMask = (~893152391 & 0x2844dc66 | ~675601510 & 0x353c6c87) ^ 0xe2876b5e;
            int secondMask = 0x6c158b22 ^ 0x1511fe3b ^ 0x86fbc9ee;
            int firstSalt = SaltProvider.salt();
            int secondSalt = SaltProvider.salt();
            bluff.append(DualKeyDecoder.decode("", (short) (firstSalt ^ firstMask), (short) (secondSalt ^ secondMask)));
            bluff.append(size);
            // decode the obfuscated string
            int offset = OffsetProvider.offset();
            int offsetMask = 0x2a7ed47a ^ 0x20698275;
            short key = (short) (SaltProvider.salt() ^ (offset ^ offsetMask));
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasMore()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                short[] keys = DecodeKeyTable.KEYS;
                short tableKey = keys[index % keys.length];
                codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) + (tableKey ^ (key + key + index)));
                index++;
            }
            bluff.append(new String(codes, 0, index));
            bluff.append(redSize);

            throw new IOException(bluff.toString());
        }

        return buff;
    }

    /**
     * Sets whether {@link #readLongValue()} reads a full 64-bit value.
     */
    public void setLongMode(boolean longMode) {
        this.longMode = longMode;
    }

    public int readIntValue() throws IOException {
        int ch1 = read();
        int ch2 = read();
        int ch3 = read();
        int ch4 = read();

        // Bytes arrive lowest first, so 0x01, 0x02, 0x03, 0x04 give 0x04030201.
        int lowerBytes = (ch1 << 0) | (ch2 << 8) | (ch3 << 16);
        int higherByte = ch4 << 24;

        // For bytes 0 to 255, lowerBytes fills bits 0 to 23 and higherByte bits 24 to 31, so they
        // share no bits, carryBit is 0 and the sum equals their OR.
        int carryBit = lowerBytes & higherByte;
        int sum = lowerBytes + higherByte - carryBit;

        return swapBytes ? swapInt(sum) : sum;
    }

    public void setSwapBytes(boolean swapBytes) {
        this.swapBytes = swapBytes;
    }

    public short readShortValue() throws IOException {
        int ch1 = read();
        int ch2 = read();
        // The cast keeps the low 16 bits, so bytes 0x34, 0x12 give 0x1234.
        short result = (short) ((ch1 << 0) | (ch2 << 8));

        result = swapBytes ? swapShort(result) : result;
        return result;
    }

    public long readFullLong() throws IOException {
        int ch1 = read();
        int ch2 = read();
        int ch3 = read();
        int ch4 = read();
        int ch5 = read();
        int ch6 = read();
        int ch7 = read();
        int ch8 = read();
        // ch4 << 24 is an int shift, so a fourth byte of 0x80 or more makes the value negative and
        // it sign-extends into the long; the mask below then clears bits 32 to 63.
        long part1 = (ch1 << 0) | (ch2 << 8) | (ch3 << 16) | (ch4 << 24);

        int high = ((ch5 << 0) | (ch6 << 8) | (ch7 << 16) | (ch8 << 24));
        long part2 = high;

        // Moves the high int into bits 32 to 63 and shifts its sign extension out.
        part2 <<= 32;
        part1 = part1 & 0x0ffFFFFFFL;

        long result = part1 | part2;
        return swapBytes ? swapLong(result) : result;
    }

    public boolean isLongMode() {
        return longMode;
    }
}
