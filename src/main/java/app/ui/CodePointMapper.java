package app.ui;

/** A code point transform of the obfuscated literals under another name; see CharTransform. */
public class CodePointMapper extends CharTransform {
    /**
     * One shared instance; both factories ignore codePoint and return it.
     */
    private static final CodePointMapper PLAIN = new CodePointMapper();

    public static CodePointMapper of(int codePoint) {
        return PLAIN;
    }

    public static CodePointMapper forCodePoint(int codePoint) {
        return PLAIN;
    }
}
