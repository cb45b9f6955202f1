package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class ShortSourceHolder {
    /**
     * Draws from SeededRandom, not RandomSource2 like most siblings.
     */
    public static int nextValue() {
        return SeededRandom.nextInt();
    }
}
