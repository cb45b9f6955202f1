package app.ui;

/** A key table for the obfuscated literals. */
public class ShortKeyTable {
    /**
     * The same array object as ShortLookupTable.table; element writes are shared.
     */
    public static short[] keys = ShortLookupTable.table;
}
