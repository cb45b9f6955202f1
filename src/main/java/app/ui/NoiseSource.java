package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class NoiseSource {
    /**
     * nextInt() and value() read different sources, so they need not agree.
     */
    public static int nextInt() {
        return RandomSource2.nextInt();
    }

    public static int value() {
        return SeedGenerator.getIntSeed();
    }
}
