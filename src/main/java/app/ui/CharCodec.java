package app.ui;

/** A code point transform of the obfuscated literals under another name; see CharTransform. */
public class CharCodec extends CharTransform {
    private static final CharCodec PLAIN = new CharCodec();

    /**
     * Every factory ignores the code point and returns the one shared instance.
     */
    public static CharCodec of(int codePoint) {
        return PLAIN;
    }

    public static CharCodec forChar(int codePoint) {
        return PLAIN;
    }

    public static CharCodec forCodePoint(int codePoint) {
        return PLAIN;
    }

    /**
     * key and step are ignored in all three methods, and the text is returned unchanged.
     */
    public static String decodeOneKey(String text, int key) {
        return text;
    }

    public static String decodeTwoKeys(String text, int key, int step) {
        return text;
    }

    public static String decodeKeyed(String text, int key, int step) {
        return text;
    }
}
