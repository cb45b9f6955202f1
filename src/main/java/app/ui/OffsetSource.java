package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class OffsetSource {
    /**
     * get() and value() both return BitStateHolder.seedHash(), while nextInt() reads SeedGenerator
     * instead.
     */
    public static int get() {
        return BitStateHolder.seedHash();
    }

    public static int nextInt() {
        return SeedGenerator.getIntSeed();
    }

    public static int value() {
        return BitStateHolder.seedHash();
    }
}
