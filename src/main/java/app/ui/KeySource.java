package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class KeySource {
    public static int current() {
        return RandomSource2.nextInt();
    }

    /**
     * Unlike current() and value(), this method reads SeededRandom.
     */
    public static int nextInt() {
        return SeededRandom.nextInt();
    }

    public static int value() {
        return RandomSource2.nextInt();
    }
}
