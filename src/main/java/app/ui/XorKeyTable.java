package app.ui;

/** A key table for the obfuscated literals. */
public class XorKeyTable {
    /**
     * Shares the ShortLookupTable array itself, so a write through either name is seen by both.
     */
    public static short[] keys = ShortLookupTable.table;
}
