/*
 * Opens a binary file and indexes its section records. The constructor reads a header through a
 * LittleEndianInputStream, then reads sectionHeaderCount records starting at sectionHeaderOffset,
 * and loads the record at sectionNameIndex as a null-terminated name table. A second pass turns
 * TYPE_DETAIL and TYPE_SUMMARY record bytes into TransDetailParsers, and keeps a TYPE_SECTION
 * record whose name matches a decoded string as a second string table. getEntry then finds records
 * by name, and getOffset finds parser items by name. The reader stays open and is shared by all
 * later reads.
 */
package app.ui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResourceArchive
{
    private final String path;
    /**
     * readBytes seeks before each read, so the position left by an earlier read does not matter.
     */
    private final LittleEndianInputStream reader;

    private final RecordHeader2 header;
    
    private final List<RecordHeader> entries;

    private NullTerminatedReader nameTable;

    /**
     * Holds the parser for the last TYPE_DETAIL record seen; it is null when the file has none,
     * which findEntryIn treats as no match.
     */
    private TransDetailParser tableA;

    /**
     * Stays null unless a TYPE_SECTION record's name matches; while it is null, findEntryIn and so
     * getOffset find nothing.
     */
    private NullTerminatedReader sectionTable;

    private TransDetailParser tableB;

    public ResourceArchive(String path) throws IOException {
        entries = new ArrayList<RecordHeader>();

        this.path = path;

        reader = new LittleEndianInputStream(new File(path));
        header = new RecordHeader2(reader);

        // Records lie back to back from this offset, one per loop pass.
        reader.seek(header.sectionHeaderOffset);

        for (int i = 0; i < header.sectionHeaderCount; i++) {
            entries.add(new RecordHeader(reader));
        }

        // sectionNameIndex must lie within sectionHeaderCount, or get throws.
        RecordHeader nameTableEntry = entries.get(header.sectionNameIndex);
        // The name table is loaded before the second pass because TYPE_SECTION names are read from
        // it.
        nameTable = new NullTerminatedReader(readBytes(nameTableEntry));
        for (RecordHeader e : entries) {
            switch (ResultState.fromCode(e.secondInt)) {
            case TYPE_DETAIL:
                // The item count is fourthLong, the byte length readBytes reads, divided by
                // sixthLong: 480 / 24 gives 20, and a sixthLong of 0 throws ArithmeticException.
                // The reader's mode flags let the parser decode items in the file's width and byte
                // order.
                tableA = new TransDetailParser(readBytes(e), (int) (e.fourthLong / e.sixthLong), reader.isLongMode(), reader.isSwapBytes());
                break;
            case TYPE_SUMMARY:
                tableB = new TransDetailParser(readBytes(e), (int) (e.fourthLong / e.sixthLong), reader.isLongMode(), reader.isSwapBytes());
                break;
            case TYPE_SECTION: {
                // firstInt is the offset in nameTable where this record's name starts.
                String sectionName = nameTable.readString(e.firstInt);
                int key = SeededRandom.nextInt();
                int mask = ~210613390 & 0x22e3331 | ~36582193 & 0xc8db48e;
                if (sectionName.equals(ReflectHelper.decodeString("\u007f\u001d0J]t]", (short) (PcgRandom.nextInt() ^ (key | mask) & (~key | ~mask))))) {
                    // A later matching record replaces an earlier one.
                    sectionTable = new NullTerminatedReader(readBytes(e));
                }
                break;
            }
            }
        }
    }

    /**
     * Searches the TYPE_DETAIL parser first and falls back to TYPE_SUMMARY, so a name found in
     * both resolves to the detail item.
     */
    private ChunkHeader findTable(String tableName) throws IOException {
        ChunkHeader table = findEntryIn(tableName, tableA);
        if (table != null) {
            return table;
        } else {
            return findEntryIn(tableName, tableB);
        }
    }

    private ChunkHeader findEntryIn(String tableName, TransDetailParser parser) throws IOException {
        if (parser == null || sectionTable == null) {
            return null;
        }

        // Each item's count field is used as an offset into sectionTable to read its name; the
        // first exact match wins and null names are skipped.
        for (ChunkHeader entry2 : parser.items) {
            String entryName = sectionTable.readString(entry2.count);

            if (entryName != null && entryName.equals(tableName)) {
                return entry2;
            }
        }
        return null;
    }

    /**
     * Scans the records in file order by their nameTable name and returns the first match or null,
     * so a duplicate name resolves to the earliest record.
     */
    public RecordHeader getEntry(String tableName) throws IOException {
        Iterator<RecordHeader> entryIt = entries.iterator();
        while (entryIt.hasNext()) {
            RecordHeader entry = entryIt.next();
            String entryName = nameTable.readString(entry.firstInt);
            if (entryName != null && entryName.equals(tableName)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Long mode returns a fixed constant. Otherwise the result is PcgRandom.nextInt() combined
     * with a constant in an XOR-equivalent form, so it depends on that generator's state.
     */
    public int getMode() {
        if (reader.isLongMode()) {
            return 0x7a8a7087 ^ 0x7a8a708f;
        }
        int seed = PcgRandom.nextInt();
        return (seed | 0xf5e89e94) & (~seed | ~-169304428);
    }

    public boolean isSwapped() {
        return reader.isSwapBytes();
    }

    /**
     * Returns 0 when neither parser has the name, so 0 also means not found.
     */
    public long getOffset(String tableName) throws IOException {
        ChunkHeader table = findTable(tableName);
        return table == null ? 0L : table.offset;
    }

    /**
     * Reads fourthLong bytes starting at file offset thirdLong; the length is cast to int to size
     * the buffer.
     */
    public byte[] readBytes(RecordHeader entry) throws IOException {
        byte[] buffer = new byte[(int)entry.fourthLong];
        
        reader.seek(entry.thirdLong);
        if (reader.read(buffer) == entry.fourthLong)
            return buffer;

        // The values below only build the key for the error message; a short read never returns a
        // partial buffer.
        int seed = LongSlotStore.cachedInt();
        int mask = (0xaf06ffd | 0x1f3fd9a7) & (~183529469 | ~524278183);
        int key = ~mask & seed | ~seed & mask;
        short first = (short) (BitStateHolder.nextBits() ^ (0x3a15777b ^ 0x3a1574f0));
        int bits = BitStateHolder.nextBits();
        throw new IOException(ReflectHelper.decodeStringWithKey("*FOSMM\n_[\r^PbdW\u0013gZYkahh\u001b`^r`", first, (short) (~key & bits | ~bits & key)));
    }

    public boolean isLongMode() {
        return reader.isLongMode();
    }
}
