package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class ValueProvider {
    public static int currentValue() {
        // Delegates to RandomSource2.nextInt and adds nothing.
        return RandomSource2.nextInt();
    }

    public static int nextInt() {
        // Delegates to RandomSource3.nextInt2, unlike the other two methods.
        return RandomSource3.nextInt2();
    }

    public static int nextInt2() {
        return RandomSource2.nextInt();
    }
}
