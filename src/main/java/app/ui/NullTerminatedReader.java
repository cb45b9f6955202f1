/*
 * Reads strings from a wrapped byte array, each ending at a zero byte or at the end of the array.
 */
package app.ui;

import java.io.IOException;
import java.util.Arrays;

public class NullTerminatedReader {
    /**
     * Held by reference, so later changes to the caller's array show up in reads.
     */
    private byte[] bytes;

    public NullTerminatedReader(byte[] data) {
        this.bytes = data;
    }

    /**
     * Returns null when i is at or past the end, and a negative i makes copyOfRange throw. The
     * byte at i is always kept, even if it is zero, because the search for the terminator starts
     * at i+1. For {65,66,0,67}, i=0 stops at index 2 and gives "AB", while i=3 finds no zero and
     * gives "C". Bytes are decoded with the platform default charset.
     */
    public String readString(int i) throws IOException {
        byte[] data = this.bytes;
        if (i < data.length) {
            int length = data.length;
            int index = i + 1;
            byte[] current;
            while (true) {
                current = this.bytes;
                if (index >= current.length) {
                    break;
                }
                if (current[index] == 0) {
                    length = index;
                    break;
                }
                // index + 1, computed with bitwise operations
                int carry = 1;
                // For index 3: sum 2, carry 2, then sum 0, carry 4, then sum 4, carry 0, so index
                // becomes 4.
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            return new String(Arrays.copyOfRange(current, i, length));
        }
        return null;
    }
}
