package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SeedCache {
    /**
     * Forwards to RandomSource2, so it agrees with the other keys built on it.
     */
    public static int current() {
        return RandomSource2.nextInt();
    }
}
