package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class MixSeed {
    /**
     * seed() and value() read different sources, so they need not agree.
     */
    public static int seed() {
        return LongSlotStore.cachedInt();
    }

    public static int value() {
        return RandomSource3.nextInt2();
    }
}
