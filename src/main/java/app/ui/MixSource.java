package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class MixSource {
    /**
     * Each call asks RandomSource2.nextInt() again; nothing is cached.
     */
    public static int next() {
        return RandomSource2.nextInt();
    }
}
