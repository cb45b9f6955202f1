package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class XorSeed {
    public static int get() {
        // get and seed both use RandomSource3; value uses RandomSource2.
        return RandomSource3.nextInt2();
    }

    public static int seed() {
        return RandomSource3.nextInt2();
    }

    public static int value() {
        return RandomSource2.nextInt();
    }
}
