package app.ui;

/** A key table for the obfuscated literals. */
public class FrameworkUtil {
    /**
     * This is the same array object as ShortLookupTable.table, so writes through either are seen
     * by both.
     */
    public static short[] getShortSlice = ShortLookupTable.table;
}
