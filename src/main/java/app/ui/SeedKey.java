package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SeedKey {
    /**
     * get() and value() both forward to RandomSource2, so they always agree.
     */
    public static int get() {
        return RandomSource2.nextInt();
    }

    public static int value() {
        return RandomSource2.nextInt();
    }
}
