package app.ui;

/** A key table for the obfuscated literals. */
public class MaskTable {
    /**
     * Refers to the same array as ShortLookupTable.table, so a write through either name is seen
     * by both.
     */
    public static short[] masks = ShortLookupTable.table;
}
