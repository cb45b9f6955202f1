package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class MaskSeed {
    /**
     * Both methods make a separate SeededRandom.nextInt() call.
     */
    public static int get() {
        return SeededRandom.nextInt();
    }

    public static int value() {
        return SeededRandom.nextInt();
    }
}
