package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class ActionSeed {
    /**
     * Returns whatever RandomSource2.nextInt() yields on this call; nothing is stored between
     * calls.
     */
    public static int value() {
        return RandomSource2.nextInt();
    }
}
