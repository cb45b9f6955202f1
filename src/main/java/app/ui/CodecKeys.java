package app.ui;

/** A key table for the obfuscated literals. */
public class CodecKeys {
    /**
     * Holds the same array as ShortLookupTable.table, not a copy.
     */
    public static short[] TABLE = ShortLookupTable.table;
}
