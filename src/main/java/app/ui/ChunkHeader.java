package app.ui;

import java.io.IOException;

/**
 * One entry of a symbol table that TransDetailParser reads: the offset of its name in the section
 * name table (count) and its value (offset). The stream's plain flag selects the 64-bit layout
 * (name, info, other, section index, value, size); otherwise the 32-bit one (name, value, size,
 * info, other, section index).
 */
public class ChunkHeader {
    public final int count;
    public final long offset;

    public ChunkHeader(FlaggedDataInputStream in) throws IOException {
        // The name offset comes first in both layouts; the flag decides only the order of the
        // remaining fields.
        count = in.readInt();
        if (in.isPlain()) {
            // Info, other and section index are read only to move the stream on.
            in.readByte();
            in.readByte();
            in.readShort();
            offset = in.readLongMasked();
            // Size is read to keep the stream aligned, then dropped.
            in.readLongMasked();
        } else {
            offset = in.readLongMasked();
            in.readLongMasked();
            in.readByte();
            in.readByte();
            in.readShort();
        }
    }
}
