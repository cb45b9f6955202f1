/*
 * Reads a long value for a key from a line-based file when the object is built. The path comes
 * from CipherUtil.decodeString. addStoredValue then adds an offset from the parent ResourceArchive
 * to that value. No matching record means an IOException, so construction fails.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class StoredRecordReader extends ResourceArchive {
    private final long storedValue;

    public StoredRecordReader(String key) throws IOException {
        super(key);
        this.storedValue = this.readValue(key);
    }

    private long readValue(String key) throws IOException {
        int pathMask = MixSource.next() ^ 0x2f0d259f;
        int noise = NoiseSource.value();
        // (x | C) & (~x | ~C) equals x ^ C, so stepMask is noise XOR the constant.
        int stepMask = (noise | 0xa638895f) & (~noise | ~-1506244257);
        int pathSeed = MixSource.next();
        int stepSeed = MixSource.next();
        // ~a & b | ~b & a equals a ^ b. For example, a=1100 and b=1010 give 0010 | 0100 = 0110.
        // Both shorts are therefore seeds XOR masks.
        File store = new File(CipherUtil.decodeString("", (short) (~pathMask & pathSeed | ~pathSeed & pathMask), (short) (~stepMask & stepSeed | ~stepSeed & stepMask)));
        // Try-with-resources closes both readers on return, on exhaustion and on any read error. A
        // missing file makes FileReader throw FileNotFoundException.
        try (FileReader fileReader = new FileReader(store)) {
            try (BufferedReader bufferedReader = new BufferedReader(fileReader)) {
                String line = bufferedReader.readLine();
                while (line != null) {
                    DelimitedRecord record = new DelimitedRecord(line);
                    if (record.remainder.equals(key)) {
                        // The condition reduces to thirdFlag alone. The first matching line wins,
                        // and later duplicates are ignored.
                        if (record.thirdFlag || (record.thirdFlag && record.fourthFlag)) {
                            return record.firstValue;
                        }
                    }
                    line = bufferedReader.readLine();
                }
            }
        }
        // no matching record: decode the error message
        int messageMask = (~1738800171 & 0x3f3161ff | ~1060200959 & 0x67a3fc2b) ^ 0xa76d4a7a;
        int messageSeed = PcgRandom.nextInt();
        short messageKey = (short) (~messageMask & messageSeed | ~messageSeed & messageMask);
        int[] messageChars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasMore()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forChar(codePoint);
            // (k & i) + (k | i) equals k + i, so each code point drops by messageKey plus its
            // index.
            messageChars[length] = codec.fromValue(codec.toValue(codePoint) - ((messageKey & length) + (messageKey | length)));
            // (i & 1) + (i | 1) equals i + 1. For example, 2 gives 0 + 3 = 3.
            length = (length & 1) + (length | 1);
        }
        throw new IOException(new String(messageChars, 0, length));
    }

    public long addStoredValue(String format) throws IOException {
        long sum = this.getOffset(format);
        // A zero offset returns 0, not the stored value.
        if (sum == 0L) {
            return 0L;
        }
        long operand = this.storedValue;
        // addition by repeated xor and carry
        while (sum != 0L) {
            // The loop computes operand + sum with long wraparound. For example, 5 + 3 gives xor 6
            // and carry 2, then 4 and 4, then 0 and 8, then 8 and 0, so the result is 8.
            long xorResult = operand ^ sum;
            long carry = (operand & sum) << 1;
            sum = carry;
            operand = xorResult;
        }
        return operand;
    }
}
