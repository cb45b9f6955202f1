package app.ui;

import java.nio.ByteBuffer;

public class ByteOps {
    /** The words big-endian, as SHA-256 writes its digest. */
    public static byte[] toBytes(int[] words) {
        // Each int takes four bytes, and ByteBuffer is big-endian by default, so 0x01020304 yields
        // 01 02 03 04. An empty array gives an empty array.
        ByteBuffer buffer = ByteBuffer.allocate(words.length * 4);
        for (int word : words) {
            buffer.putInt(word);
        }
        return buffer.array();
    }
}
