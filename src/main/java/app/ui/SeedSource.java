package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SeedSource {
    /**
     * getValue, nextSeed and value use RandomSource3, while nextInt returns PcgRandom's constant.
     */
    public static int getValue() {
        return RandomSource3.nextInt2();
    }

    public static int nextInt() {
        return PcgRandom.nextInt();
    }

    public static int nextSeed() {
        return RandomSource3.nextInt2();
    }

    public static int value() {
        return RandomSource3.nextInt2();
    }
}
