package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class LabelDecoder {
    /**
     * All nine methods return text unchanged. Neither key nor step is used, so callers may pass
     * any value.
     */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String decodeKeyed(String text, int key, int step) {
        return text;
    }

    public static String decodePair(String text, int key, int step) {
        return text;
    }

    public static String decodeRange(String text, int key, int step) {
        return text;
    }

    public static String decodeWithKey(String text, int key) {
        return text;
    }

    public static String decodeWithKeys(String text, int key, int step) {
        return text;
    }

    public static String reveal(String text, int key, int step) {
        return text;
    }

    public static String unmask(String text, int key) {
        return text;
    }
}
