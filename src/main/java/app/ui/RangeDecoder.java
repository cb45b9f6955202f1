package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class RangeDecoder {
    /**
     * Both methods return text unchanged; key and step are ignored.
     */
    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String decodeRange(String text, int key, int step) {
        return text;
    }
}
