package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class OffsetSeed {
    /**
     * The three methods read three different sources, so their values need not agree.
     */
    public static int get() {
        return RandomSource3.nextInt2();
    }

    public static int seed() {
        return PcgRandom.nextInt();
    }

    public static int value() {
        return RandomSource2.nextInt();
    }
}
