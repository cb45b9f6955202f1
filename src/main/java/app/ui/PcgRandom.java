package app.ui;

/**
 * Fixed key of the obfuscated code, the counterpart of RandomSource..SeedGenerator. Its value
 * follows from the size checks that use it (an int[4], the 372-byte header of HeaderParser).
 */
public class PcgRandom {
    private static final int VALUE = 0xf5e89e90;

    /**
     * Every getter except getKey returns this one constant.
     */
    public static int nextInt() {
        return VALUE;
    }

    public static int currentValue() {
        return VALUE;
    }

    public static int key() {
        return VALUE;
    }

    public static int next() {
        return VALUE;
    }

    public static int seed() {
        return VALUE;
    }

    public static int value() {
        return VALUE;
    }

    /**
     * Unlike the other getters, this forwards to RandomSource2 instead of returning VALUE.
     */
    public static int getKey() {
        return RandomSource2.nextInt();
    }
}
