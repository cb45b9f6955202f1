package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SaltProvider {
    /**
     * Both methods forward to RandomSource2, so they always agree.
     */
    public static int currentSalt() {
        return RandomSource2.nextInt();
    }

    public static int salt() {
        return RandomSource2.nextInt();
    }
}
