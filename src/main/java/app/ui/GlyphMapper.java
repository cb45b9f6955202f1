package app.ui;

/** A code point transform of the obfuscated literals under another name; see CharTransform. */
public class GlyphMapper extends CharTransform {
    private static final GlyphMapper PLAIN = new GlyphMapper();

    /**
     * Returns the one shared instance, whatever codePoint is given.
     */
    public static GlyphMapper forCodePoint(int codePoint) {
        return PLAIN;
    }
}
