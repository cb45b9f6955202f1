package app.ui;

/** A code point transform of the obfuscated literals under another name; see CharTransform. */
public class CharMapper extends CharTransform {
    private static final CharMapper PLAIN = new CharMapper();

    /**
     * All four factories ignore the code point and return the same shared instance.
     */
    public static CharMapper of(int codePoint) {
        return PLAIN;
    }

    public static CharMapper forChar(int codePoint) {
        return PLAIN;
    }

    public static CharMapper forCode(int codePoint) {
        return PLAIN;
    }

    public static CharMapper forCodePoint(int codePoint) {
        return PLAIN;
    }
}
