package app.ui;

/** Keys of the obfuscated code. */
public class KeyTable {
    /**
     * All seven fields refer to the one ShortLookupTable.table array, so a write through any of
     * them is seen through all.
     */
    public static short[] KEYS = ShortLookupTable.table;

    public static short[] MASKS = ShortLookupTable.table;

    public static short[] VALUES = ShortLookupTable.table;

    /**
     * Returns text unchanged. key and step have no effect.
     */
    public static String decode(String text, int key, int step) {
        return text;
    }

    public static short[] entries = ShortLookupTable.table;

    public static short[] keys = ShortLookupTable.table;

    public static short[] table = ShortLookupTable.table;

    public static short[] values = ShortLookupTable.table;
}
