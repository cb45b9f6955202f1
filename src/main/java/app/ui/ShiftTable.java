package app.ui;

/** A key table for the obfuscated literals. */
public class ShiftTable {
    /**
     * Refers to the same array as ShortLookupTable.table; element writes show in both.
     */
    public static short[] VALUES = ShortLookupTable.table;
}
