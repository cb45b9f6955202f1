package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class BuildInfo2 {
    public static int time() {
        // Each call returns RandomSource2.nextInt(), and this class keeps nothing between calls.
        return RandomSource2.nextInt();
    }
}
