package app.ui;

/** A code point transform of the obfuscated literals under another name; see CharTransform. */
public class CharShifter extends CharTransform {
    private static final CharShifter PLAIN = new CharShifter();

    /**
     * Both factories ignore the code point and return the same shared instance.
     */
    public static CharShifter of(int codePoint) {
        return PLAIN;
    }

    public static CharShifter forCodePoint(int codePoint) {
        return PLAIN;
    }
}
