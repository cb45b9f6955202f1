package app.ui;

/** A code point transform of the obfuscated literals under another name; see CharTransform. */
public class CharTable extends CharTransform {
    private static final CharTable PLAIN = new CharTable();

    /**
     * Ignores the code point and returns the one shared instance.
     */
    public static CharTable forCode(int codePoint) {
        return PLAIN;
    }
}
