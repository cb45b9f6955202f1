/*
 * Reads count consecutive ChunkHeader records from a byte array. The reader is set up with the
 * given byte-order and signedness flags.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TransDetailParser {
    public final List<ChunkHeader> items = new ArrayList<>();

    public TransDetailParser(byte[] data, int count, boolean littleEndian, boolean signed) throws IOException {
        FlaggedDataInputStream reader = new FlaggedDataInputStream(data, littleEndian, signed);
        // The step (i & 1) + (1 | i) always equals i + 1: 0→1, 1→2, 2→3. A count of zero or less
        // leaves items empty, and an IOException aborts construction.
        for (int i = 0; i < count; i = (i & 1) + (1 | i)) {
            items.add(new ChunkHeader(reader));
        }
    }
}
