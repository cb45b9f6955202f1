package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SaltSeed {
    public static int get() {
        return RandomSource2.nextInt();
    }

    /**
     * Unlike get() and value(), this forwards to SeededRandom, not RandomSource2.
     */
    public static int seed() {
        return SeededRandom.nextInt();
    }

    public static int value() {
        return RandomSource2.nextInt();
    }
}
