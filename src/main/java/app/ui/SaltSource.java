package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SaltSource {
    /**
     * All three methods forward to SeedGenerator.getIntSeed, not RandomSource2.
     */
    public static int current() {
        return SeedGenerator.getIntSeed();
    }

    public static int nextInt() {
        return SeedGenerator.getIntSeed();
    }

    public static int value() {
        return SeedGenerator.getIntSeed();
    }
}
