package app.ui;

/** A key table for the obfuscated literals. */
public class ShortTable {
    /**
     * entries and values refer to one array, ShortLookupTable.table.
     */
    public static short[] entries = ShortLookupTable.table;

    public static short[] values = ShortLookupTable.table;
}
