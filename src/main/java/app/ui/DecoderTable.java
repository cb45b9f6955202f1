package app.ui;

/** A key table for the obfuscated literals. */
public class DecoderTable {
    /**
     * Holds the same array as ShortLookupTable.table, not a copy.
     */
    public static short[] KEYS = ShortLookupTable.table;
}
