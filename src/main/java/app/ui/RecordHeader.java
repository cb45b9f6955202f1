/*
 * Reads a fixed-layout header from a little-endian stream: two ints, four longs, two ints, then
 * two longs.
 */
package app.ui;

import java.io.IOException;

public class RecordHeader {
    public final int firstInt;
    public final int secondInt;
    public final long firstLong;
    public final long secondLong;
    public final long thirdLong;
    public final long fourthLong;
    public final int thirdInt;
    public final int fourthInt;
    public final long fifthLong;
    public final long sixthLong;

    /**
     * Values are read in field declaration order, so the order of these calls defines the byte
     * layout; reordering them shifts every later value. Any IOException propagates and no header
     * is built.
     */
    public RecordHeader(LittleEndianInputStream stream) throws IOException {
        firstInt = stream.readInt();
        secondInt = stream.readInt();
        firstLong = stream.readLongValue();
        secondLong = stream.readLongValue();
        thirdLong = stream.readLongValue();
        fourthLong = stream.readLongValue();
        thirdInt = stream.readInt();
        fourthInt = stream.readInt();
        fifthLong = stream.readLongValue();
        sixthLong = stream.readLongValue();
    }
}
