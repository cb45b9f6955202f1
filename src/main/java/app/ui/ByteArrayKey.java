/*
 * Wraps a byte array as a comparable key whose equality and hash follow the array's contents, not
 * its identity, and orders keys by length and then byte by byte. toString formats each byte in
 * turn with a decoded format string.
 */
package app.ui;

import java.util.Arrays;

public class ByteArrayKey implements Comparable {
    public final byte[] bytes;

    public ByteArrayKey(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean equals(Object o) {
        return Arrays.equals(this.bytes, ((ByteArrayKey) o).bytes);
    }

    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(this.bytes.length * 2);
        byte[] data = this.bytes;
        int count = data.length;

        for (int index = 0; index < count; ++index) {
            byte b = data[index];
            Object[] args = new Object[]{b};
            int word = BitStateHolder.nextWord();
            int firstKey = ~-789397337 & word | ~word & 0xd0f2c0a7;
            int secondKey = (0x6cb6a378 | 0x387572fc) & (~1823908728 | ~947221244) ^ 0xab3c7f56;
            int firstSeed = RandomSource3.nextInt2();
            int secondSeed = RandomSource3.nextInt2();
            // Each short key is a seed XORed with a key word, written as (a | b) & (~a | ~b), and
            // cut to its low 16 bits.
            sb.append(String.format(ReflectHelper.decodeString("", (short) ((firstSeed | firstKey) & (~firstSeed | ~firstKey)), (short) ((secondSeed | secondKey) & (~secondSeed | ~secondKey))), args));
        }

        return sb.toString();
    }

    public int compareTo(Object o) {
        return this.compareContents((ByteArrayKey) o);
    }

    public int compareContents(ByteArrayKey other) {
        // Length decides first, so {1, 2} sorts before {1, 2, 3} with result -1 even though the
        // shared prefix matches.
        int sizeCompare = this.bytes.length - other.bytes.length;
        if (sizeCompare != 0) {
            return sizeCompare;
        } else {
            for (int i = 0; i < this.bytes.length; ++i) {
                // Bytes compare as signed values: 0x05 against 0xFF gives 5 - (-1) = 6, so 0xFF
                // sorts before 0x05.
                int bcompare = this.bytes[i] - other.bytes[i];
                if (bcompare != 0) {
                    return bcompare;
                }
            }

            return 0;
        }
    }
}
