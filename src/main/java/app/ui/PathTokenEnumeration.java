package app.ui;

import java.io.File;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * An enumeration that tokenizes a PATH-style string. Supports setting a new
 * path after construction.
 */
public class PathTokenEnumeration implements Enumeration {

    public StringTokenizer tokenizer;

    /**
     * Construct enumeration from a system property.
     */
    public PathTokenEnumeration() throws IllegalArgumentException {
        int seed = DispatchSeed.value();
        short key = (short) (PcgRandom.nextInt() ^ (~-1517759748 & seed | ~seed & 0xa588d2fc));
        short step = (short) (PcgRandom.nextInt() ^ (0x78373a62 ^ 0x87c8ae63));
        int[] chars = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int charKey = transform.keyOf(codePoint);
            short[] table = ShortLookupTable.values;
            short entry = table[count % table.length];
            // Adds key + key and count * step with bitwise carries.
            int sum = (key & key) + (key | key);
            int carry = count * step;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            chars[count] = transform.apply(((entry | sum) & (~entry | ~sum)) + charKey);
            // Increments count with bitwise carries.
            int increment = 1;
            while (increment != 0) {
                int next = count ^ increment;
                increment = (count & increment) << 1;
                count = next;
            }
        }
        setPath(System.getProperty(new String(chars, 0, count)));
    }

    /**
     * Construct enumeration from arbitrary path string.
     * @param path raw PATH string
     */
    public PathTokenEnumeration(String path) throws IllegalArgumentException {
        setPath(path);
    }

    /** @return true if more tokens are available */
    @Override
    public boolean hasMoreElements() {
        return tokenizer.hasMoreElements();
    }

    /**
     * Replace the current path with a new one.
     * @param path PATH string to parse
     */
    public void setPath(String path)
        throws IllegalArgumentException {
        if (path == null)
            throw new IllegalArgumentException();
        tokenizer = new StringTokenizer(path, File.pathSeparator);
    }

    /** @return next token */
    @Override
    public String nextElement() {
        return tokenizer.nextToken();
    }
}
