package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class ShortSource {
    /**
     * cachedInt caches nothing; all three return a fresh RandomSource2.nextInt.
     */
    public static int cachedInt() {
        return RandomSource2.nextInt();
    }

    public static int nextShort() {
        return RandomSource2.nextInt();
    }

    public static int nextValue() {
        return RandomSource2.nextInt();
    }
}
