package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class IntKeySource {
    /**
     * Both methods return RandomSource2.nextInt(), so they behave identically.
     */
    public static int nextInt() {
        return RandomSource2.nextInt();
    }

    public static int nextKey() {
        return RandomSource2.nextInt();
    }
}
