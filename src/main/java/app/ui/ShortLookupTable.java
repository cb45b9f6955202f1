/*
 * Holds one table of 46 shorts, filled when the class is initialized and reachable under six field
 * names.
 */
package app.ui;

public class ShortLookupTable {
    public static short[] table = new short[46];
    /**
     * Every alias points to the same array, so a write through any name shows up under all of
     * them.
     */
    public static short[] TABLE = table;
    public static short[] KEYS = table;
    public static short[] keys = table;
    public static short[] VALUES = table;
    public static short[] values = table;

    static {
        // The static block runs after the array and aliases are assigned, so reads after class
        // initialization see these values at indexes 0 to 45.
        table[0] = 0;
        table[1] = 25237;
        table[2] = 25127;
        table[3] = 25031;
        table[4] = 24443;
        table[5] = 24359;
        table[6] = 24203;
        table[7] = 23671;
        table[8] = 23593;
        table[9] = 22993;
        table[10] = 22871;
        table[11] = 22769;
        table[12] = 22691;
        table[13] = 22573;
        table[14] = 21683;
        table[15] = 21589;
        table[16] = 21517;
        table[17] = 21407;
        table[18] = 21319;
        table[19] = 20183;
        table[20] = 20113;
        table[21] = 19267;
        table[22] = 19181;
        table[23] = 18541;
        table[24] = 18451;
        table[25] = 18367;
        table[26] = 18269;
        table[27] = 17419;
        table[28] = 17341;
        table[29] = 17231;
        table[30] = 17123;
        table[31] = 17029;
        table[32] = 16937;
        table[33] = 16843;
        table[34] = 15803;
        table[35] = 15733;
        table[36] = 15643;
        table[37] = 15551;
        table[38] = 14249;
        table[39] = 14143;
        table[40] = 14011;
        table[41] = 13907;
        table[42] = 13829;
        table[43] = 13723;
        table[44] = 13669;
        table[45] = 13553;
    }
}
