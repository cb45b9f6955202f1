package app.ui;

/** A key table for the obfuscated literals. */
public class CipherTable {
    /**
     * Both fields hold the same array as ShortLookupTable.table.
     */
    public static short[] VALUES = ShortLookupTable.table;

    public static short[] keys = ShortLookupTable.table;
}
