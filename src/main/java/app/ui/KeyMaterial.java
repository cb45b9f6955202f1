package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class KeyMaterial {
    /**
     * Calls RandomSource2.nextInt() each time. Nothing is kept here.
     */
    public static int currentKey() {
        return RandomSource2.nextInt();
    }
}
