/*
 * Parses a binary header from a LittleEndianInputStream into final fields, read strictly in
 * sequence. The constructor checks the leading signature and reads two flag bytes that configure
 * the stream before any multi-byte field. It rejects a version byte other than 1, keeps a
 * fixed-length block in data, and then reads the remaining shorts, ints and longs. Any mismatch
 * ends construction with an IOException, so no half-filled instance escapes.
 */
package app.ui;

import java.io.IOException;

public class RecordHeader2 {
    public final boolean isLittle;
    public final boolean isSwap;
    public final byte abi;
    public final byte[] data;
    public final short type;
    public final short machine;
    public final int version;
    public final long entry;
    public final long programHeaderOffset;
    public final long sectionHeaderOffset;
    public final int flags;
    public final short headerSize;
    public final short programHeaderSize;
    public final short programHeaderCount;
    public final short sectionHeaderSize;
    public final short sectionHeaderCount;
    public final short sectionNameIndex;

    public RecordHeader2(LittleEndianInputStream ein) throws IOException {
        // A failed signature check throws before any field is assigned.
        if (!CryptoUtil.checkHeader(ein)) {
            int magicKey = (~353972315 & 0x1e7e797b | ~511605115 & 0x1519305b) ^ 0xf498a910;
            int magicSeed = RandomSource3.nextInt2();
            throw new IOException(CipherUtil.decodeSimple("", (short) (~magicKey & magicSeed | ~magicSeed & magicKey)));
        }
        byte magic1 = ein.readByteValue();
        int classSeed = SeedGenerator.getIntSeed();
        int classMask = ~-820240705 & 0x692499ec | ~1764006380 & 0xcf1c1ebf;
        // value that turns each of the two header flags on
        int expected = (classSeed | classMask) & (~classSeed | ~classMask);
        // Each flag is true only when its byte equals the same expected value; any other byte
        // leaves the flag false.
        this.isLittle = magic1 == expected;
        // setLongMode and setSwapBytes must run before the first multi-byte read, so these calls
        // cannot move below the reads that follow.
        ein.setLongMode(this.isLittle);
        this.isSwap = ein.readByteValue() == expected;
        ein.setSwapBytes(this.isSwap);
        // The byte after the two flags must equal 1; any other value rejects the input.
        if (ein.readByteValue() != 1) {
            int versionMask = 0x2b58b3b1 ^ 0x4ffbac40;
            int versionKey = ~1688413836 & versionMask | ~versionMask & 0x64a3268c;
            int versionSeed = SeededRandom.nextInt();
            throw new IOException(PlatformUtils.decodeText("", (short) ((versionSeed | versionKey) & (~versionSeed | ~versionKey))));
        }
        this.abi = ein.readByteValue();
        int lengthSeed = LongSlotStore.cachedInt();
        int lengthMask = ~1380731490 & 0x4783cffe | ~1199820798 & 0x524c4a62;
        // readExact takes a length computed from the cached int and a mask, and the bytes are kept
        // raw in data.
        this.data = ein.readExact(~lengthMask & lengthSeed | ~lengthSeed & lengthMask);
        // Each field's width fixes where the next one starts, so the reads must stay in exactly
        // this order.
        this.type = ein.readShortValue();
        this.machine = ein.readShortValue();
        this.version = ein.readIntValue();
        this.entry = ein.readLongValue();
        this.programHeaderOffset = ein.readLongValue();
        this.sectionHeaderOffset = ein.readLongValue();
        this.flags = ein.readIntValue();
        this.headerSize = ein.readShortValue();
        this.programHeaderSize = ein.readShortValue();
        this.programHeaderCount = ein.readShortValue();
        this.sectionHeaderSize = ein.readShortValue();
        this.sectionHeaderCount = ein.readShortValue();
        this.sectionNameIndex = ein.readShortValue();
    }
}
