package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class IndexKey {
    /**
     * Reads LongSlotStore.cachedInt(), unlike the keys that use RandomSource2.
     */
    public static int value() {
        return LongSlotStore.cachedInt();
    }
}
