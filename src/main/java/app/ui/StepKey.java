package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class StepKey {
    /**
     * key returns RandomSource2.nextInt on each call, not a constant.
     */
    public static int key() {
        return RandomSource2.nextInt();
    }
}
