package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SeedProvider {
    /**
     * nextInt() and seed() both forward to RandomSource2, so they always agree.
     */
    public static int nextInt() {
        return RandomSource2.nextInt();
    }

    public static int seed() {
        return RandomSource2.nextInt();
    }
}
