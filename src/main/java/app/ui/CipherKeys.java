package app.ui;

/** A key table for the obfuscated literals. */
public class CipherKeys {
    /**
     * Holds the same array as ShortLookupTable.table; writes through either show in both.
     */
    public static short[] table = ShortLookupTable.table;
}
