package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class ShiftValue {
    /**
     * Returns RandomSource2.nextInt on every call; no value is kept.
     */
    public static int get() {
        return RandomSource2.nextInt();
    }
}
