package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class CipherSeed {
    public static int get() {
        return RandomSource2.nextInt();
    }

    public static int seed() {
        return RandomSource2.nextInt();
    }

    /**
     * Unlike get and seed, this comes from BitStateHolder.seedHash instead.
     */
    public static int value() {
        return BitStateHolder.seedHash();
    }
}
