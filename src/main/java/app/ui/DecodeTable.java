package app.ui;

/** A key table for the obfuscated literals. */
public class DecodeTable {
    /**
     * All three fields hold the same array as ShortLookupTable.table.
     */
    public static short[] KEYS = ShortLookupTable.table;

    public static short[] keys = ShortLookupTable.table;

    public static short[] values = ShortLookupTable.table;
}
