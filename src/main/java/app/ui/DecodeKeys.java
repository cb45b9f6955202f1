package app.ui;

/** A key table for the obfuscated literals. */
public class DecodeKeys {
    /**
     * Both fields hold the same array as ShortLookupTable.table.
     */
    public static short[] TABLE = ShortLookupTable.table;

    public static short[] keys = ShortLookupTable.table;
}
