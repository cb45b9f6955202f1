package app.ui;

/** A code point transform of the obfuscated literals under another name; see CharTransform. */
public class GlyphMap extends CharTransform {
    private static final GlyphMap PLAIN = new GlyphMap();

    /**
     * Returns the one shared instance, whatever codePoint is given.
     */
    public static GlyphMap of(int codePoint) {
        return PLAIN;
    }
}
