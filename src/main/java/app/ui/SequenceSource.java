package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SequenceSource {
    /**
     * current returns a new RandomSource2.nextInt each time, not a stored value.
     */
    public static int current() {
        return RandomSource2.nextInt();
    }
}
