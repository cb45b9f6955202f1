/*
 * Builds two static key strings once, when the class is first loaded, and offers isEnabled, which
 * returns true for any context without consulting either key.
 */
package app.ui;

import android.content.Context;

public class FeatureGate {

    private static final String featureKey;
    private static final String secondKey;

    static {
        // Bitwise constants combine into an intermediate mask that is XORed with MaskSource.mask()
        // to form the shift key; the short cast keeps only its low 16 bits.
        int mixed = ~644065433 & 0x4beaddfa | ~1273683450 & 0x2663a899;
        short key = (short) (MaskSource.mask() ^ (~-1837706860 & mixed | ~mixed & 0x9276d194));
        // One output slot per char of the encoded text is enough, since a string never has more
        // code points than chars.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        // shift every code point of the encoded text by the key and its position
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[count] = mapper.charOf(key + count + mapper.codeOf(codePoint));
            count++;
        }
        featureKey = new String(codePoints, 0, count);
        int base = 0x7f871801 ^ 0x1a068e81;
        int mask = ~1703016393 & base | ~base & 0x6581f7c9;
        int seed = KeySeed.value();
        // The second key is decoded by StringDecoder with its own 16-bit seed, made by mixing
        // KeySeed.value() with a constant mask.
        secondKey = StringDecoder.decode("", (short) (~mask & seed | ~seed & mask));
    }

    public static boolean isEnabled(Context context) {
        // The context argument is unused, so the gate is open on every call.
        return  true;
    }
}
