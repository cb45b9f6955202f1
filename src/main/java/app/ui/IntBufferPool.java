package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class IntBufferPool {
    /**
     * Returns RandomSource2.nextInt(). Nothing is pooled or acquired.
     */
    public static int acquire() {
        return RandomSource2.nextInt();
    }
}
