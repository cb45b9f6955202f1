package app.ui;

/** A code point transform of the obfuscated literals under another name; see CharTransform. */
public class GlyphCodec extends CharTransform {
    private static final GlyphCodec PLAIN = new GlyphCodec();

    /**
     * Returns the one shared instance, whatever codePoint is given.
     */
    public static GlyphCodec of(int codePoint) {
        return PLAIN;
    }
}
