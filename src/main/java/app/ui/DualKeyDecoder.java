package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class DualKeyDecoder {
    /**
     * All three methods return text unchanged; the other arguments are ignored.
     */
    public static String decode(String text) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String decodeAlternate(String text, int key, int step) {
        return text;
    }
}
