/*
 * Holds static lookup tables and a checksum, all set up when the class loads. Java runs the static
 * initializers in textual order. checksum keeps its default, tableA and tableB are filled by their
 * builders, and bytesTable gets a new empty array. The static block then looks up a class and a
 * field by decoded names through reflection and writes 0L into that field, dropping any failure.
 */
package app.ui;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

public class ConstantTables {

    public static long checksum;
    public static Map<ByteArrayKey, Long> tableA = buildTableA();
    public static Map<ByteArrayKey, Long> tableB = buildTableB();
    public static byte[] bytesTable = emptyBytes();

    // Resets a static long field, looked up by name, to zero.
    static {
        // The expression (seed | classMask) & (~seed | ~classMask) equals seed XOR classMask, and
        // its low 16 bits become the key for the class name.
        int classMask = BitStateHolder.nextWord() ^ (0x479fc12e | 0x6892c666) & (~1201652014 | ~1754449510);
        int seed = SeededRandom.nextInt();
        String cls = ReflectHelper.decodeString("", (short) ((seed | classMask) & (~seed | ~classMask)));
        int base = 0xa97ce1b ^ 0x4ad516a8;
        int firstMask = (base | 0xbfbd7f75) & (~base | ~-1078100107);
        int mixed = (0x48a82666 | 0x3b9e1edc) & (~1218979430 | ~1000218332);
        int secondMask = ~-1932931702 & mixed | ~mixed & 0x8cc9cd8a;
        int firstSeed = SeedGenerator.getIntSeed();
        int secondSeed = SeedGenerator.getIntSeed();
        // The same OR/AND-NOT pattern XORs each mask with its seed, which gives the two short keys
        // for the field name.
        String fld = ReflectHelper.decodeFieldName("", (short) (~firstMask & firstSeed | ~firstSeed & firstMask), (short) (~secondMask & secondSeed | ~secondSeed & secondMask));
        Long computed = 0L;
        try {
            Class<?> c = Class.forName(cls);
            Field f;
            if (0 != 0) {
                f = c.getField(fld);
            } else {
                f = c.getDeclaredField(fld);
            }
            // setAccessible allows a non-public field to be written. Passing null as the target
            // works only for a static field. Any lookup, access or type error is swallowed by the
            // empty catch.
            f.setAccessible(true);
            f.set(null, computed);
        } catch (Throwable t) { }
    }

    private static void fillTableB(TreeMap t) {
        t.put(new ByteArrayKey(new byte[]{}), 3868321364L);
        t.put(new ByteArrayKey(new byte[]{}), 2244808415L);
    }

    public static TreeMap buildTableB() {
        TreeMap t = new TreeMap<>();
        fillTableB(t);
        return t;
    }

    public static TreeMap buildTableA() {
        TreeMap t = new TreeMap<>();
        fillTableA(t);
        return t;
    }

    public static byte[] emptyBytes() {
        return new byte[]{};
    }

    private static void fillTableA(TreeMap t) {
        t.put(new ByteArrayKey(new byte[]{}), 8060114776931125167L);
        t.put(new ByteArrayKey(new byte[]{}), 1823211238164617462L);
    }

}
