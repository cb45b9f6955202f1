package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class Native {
    /**
     * A plain Java call that returns RandomSource2.nextInt().
     */
    public static int me() {
        return RandomSource2.nextInt();
    }
}
