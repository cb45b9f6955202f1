package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class ShuffleSource {
    /**
     * value draws from SeededRandom on every call, keeping nothing.
     */
    public static int value() {
        return SeededRandom.nextInt();
    }
}
