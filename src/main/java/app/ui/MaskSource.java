package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class MaskSource {
    /**
     * All three methods return LongSlotStore.cachedInt() and differ only in name.
     */
    public static int mask() {
        return LongSlotStore.cachedInt();
    }

    public static int nextInt() {
        return LongSlotStore.cachedInt();
    }

    public static int value() {
        return LongSlotStore.cachedInt();
    }
}
