package app.ui;

/** A code point transform of the obfuscated literals under another name; see CharTransform. */
public class CharHandler extends CharTransform {
    private static final CharHandler PLAIN = new CharHandler();

    public static CharHandler select(int codePoint) {
        return PLAIN;
    }

    /**
     * Returns value unchanged, without the code point wrap that apply performs.
     */
    public int emit(int value) {
        return value;
    }
}
