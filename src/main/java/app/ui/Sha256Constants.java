/*
 * Provides the 64 SHA-256 round constants as a public static int array. The array is filled once
 * in the static initializer when the class is first initialized. Callers read roundConstants
 * directly.
 */
package app.ui;

public class Sha256Constants {
    /**
     * 0x200 is 512, the SHA-256 block size in bits; 0x40 is 64, the number of rounds and
     * constants; 0x4 is the number of bytes in a 32-bit word.
     */
    private final static int BLOCK_BITS = 0x200;
    private static final int ROUND_COUNT = 0x40;
    private static final int WORD_SIZE = 0x4;

    // Round constants for SHA-256
    public static int[] roundConstants;

    static {
        int seed = SeedGenerator.getIntSeed();
        // The length is mixed from the SeedGenerator value. The 64 assignments below need it to be
        // at least 64, or class initialization fails with an ArrayIndexOutOfBoundsException
        // wrapped in ExceptionInInitializerError.
        int[] constants = new int[~-1506244847 & seed | ~seed & 0xa6388711];
        int last = constants[63];
        // Constants are stored as signed ints; for example, -1245643825 is the unsigned 32-bit
        // word 0xB5C0FBCF.
        constants[0] = 1116352408;
        constants[1] = 1899447441;
        constants[2] = -1245643825;
        constants[3] = -373957723;
        constants[4] = 961987163;
        constants[5] = 1508970993;
        constants[6] = -1841331548;
        constants[7] = -1424204075;
        constants[8] = -670586216;
        constants[9] = 310598401;
        constants[10] = 607225278;
        constants[11] = 1426881987;
        constants[12] = 1925078388;
        constants[13] = -2132889090;
        constants[14] = -1680079193;
        constants[15] = -1046744716;
        constants[16] = -459576895;
        constants[17] = -272742522;
        constants[18] = 264347078;
        constants[19] = 604807628;
        constants[20] = 770255983;
        constants[21] = 1249150122;
        constants[22] = 1555081692;
        constants[23] = 1996064986;
        constants[24] = -1740746414;
        constants[25] = -1473132947;
        constants[26] = -1341970488;
        constants[27] = -1084653625;
        constants[28] = -958395405;
        constants[29] = -710438585;
        constants[30] = 113926993;
        constants[31] = 338241895;
        constants[32] = 666307205;
        constants[33] = 773529912;
        constants[34] = 1294757372;
        constants[35] = 1396182291;
        constants[36] = 1695183700;
        constants[37] = 1986661051;
        constants[38] = -2117940946;
        constants[39] = -1838011259;
        constants[40] = -1564481375;
        constants[41] = -1474664885;
        constants[42] = -1035236496;
        constants[43] = -949202525;
        constants[44] = -778901479;
        constants[45] = -694614492;
        constants[46] = -200395387;
        constants[47] = 275423344;
        constants[48] = 430227734;
        constants[49] = 506948616;
        constants[50] = 659060556;
        constants[51] = 883997877;
        constants[52] = 958139571;
        constants[53] = 1322822218;
        constants[54] = 1537002063;
        constants[55] = 1747873779;
        constants[56] = 1955562222;
        constants[57] = 2024104815;
        constants[58] = -2067236844;
        constants[59] = -1933114872;
        constants[60] = -1866530822;
        constants[61] = -1538233109;
        constants[62] = -1090935817;
        constants[63] = -965641998;
        // The field is set only after every slot is filled. All readers share this one instance,
        // so a write to any element is seen everywhere.
        roundConstants = constants;
    }

    private Sha256Constants() {
        // Private constructor to prevent instantiation
    }
}
