package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class BitSeedHelper {
    public static int getIntSeed() {
        // Each call returns RandomSource2.nextInt(), and this class keeps nothing between calls.
        return RandomSource2.nextInt();
    }
}
