/*
 * Reads two longs, start then end, from a byte buffer and counts the whole chunks of a given size
 * that lie between them.
 */
package app.ui;

import java.io.IOException;

public class ChunkIndex
{

    public final long end;
    public final int chunkSize;
    public final int count;
    public final long start;

    public ChunkIndex(byte abyte0[], int i, boolean flag, boolean flag1)
        throws IOException
    {
        FlaggedDataInputStream flaggeddatainputstream = new FlaggedDataInputStream(abyte0, flag, flag1);
        chunkSize = i;
        start = flaggeddatainputstream.readLong();
        end = flaggeddatainputstream.readLong();
        // Integer division drops any partial chunk: start 0, end 2500, size 1000 gives 2.
        count = (int)((end - start) / (long)i);
    }
}
