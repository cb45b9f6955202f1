package app.ui;

import java.lang.reflect.Field;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a fair lock that the static initializer stores through reflection.
 */
public class LockBinder {
    /**
     * Assigned by reflection in the static initializer.
     */
    protected static final ReentrantLock lock = null;
    protected static final long lockTimeoutMillis = 50L;

    static {
        ReentrantLock fairLock = new ReentrantLock(true);
        int pairSeed = PairSeed.value();
        int pairMask = ~654781456 & 0x32c8b089 | ~852013193 & 0x27072c10;
        int classKeyBase = ~pairMask & pairSeed | ~pairSeed & pairMask;
        short classKey = (short) (FieldSeed.value() ^ (~585484050 & 0x22e5d912 | ~585488658 & 0x22e5c712));
        int fieldSeed = FieldSeed.value();
        String className = PairDecoder.decode("", classKey, (short) ((fieldSeed | classKeyBase) & (~fieldSeed | ~classKeyBase)));
        int tokenSeed = TokenSeed.value();
        int tokenMask = ~1409599476 & tokenSeed | ~tokenSeed & 0x5404c7f4;
        int nameSeed = FieldSeed.value();
        short nameKey = (short) (~tokenMask & nameSeed | ~nameSeed & tokenMask);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            int code = codec.toCode(c);
            short[] table = KeyTable.values;
            codes[length] = codec.fromCode((table[length % table.length] ^ (nameKey & nameKey) + (nameKey | nameKey) + length) + code);
            length++;
        }
        String fieldName = new String(codes, 0, length);
        try {
            Class<?> targetClass = Class.forName(className);
            boolean isPublicApi = 0 != 0;
            Field targetField;
            if (isPublicApi) {
                targetField = targetClass.getField(fieldName);
            } else {
                targetField = targetClass.getDeclaredField(fieldName);
            }

            targetField.setAccessible(true);
            targetField.set(null, fairLock);
        } catch (Throwable th) {
            // a failed lookup leaves the field unset
        }
    }
}
