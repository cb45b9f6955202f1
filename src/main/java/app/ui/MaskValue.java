package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class MaskValue {
    /**
     * current() and get() each make their own RandomSource.nextInt() call.
     */
    public static int current() {
        return RandomSource.nextInt();
    }

    public static int get() {
        return RandomSource.nextInt();
    }
}
