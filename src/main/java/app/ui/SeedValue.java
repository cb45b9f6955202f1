package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SeedValue {
    /**
     * Both accessors draw from PcgRandom, unlike the siblings that use RandomSource2.
     */
    public static int current() {
        return PcgRandom.nextInt();
    }

    public static int get() {
        return PcgRandom.nextInt();
    }
}
