package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class StringCodec {
    /**
     * Every overload returns its input as is, so swapping one method for another changes nothing;
     * key and step are ignored, and null text comes back as null.
     */
    public static String decode(String text) {
        return text;
    }

    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String decodeKey(String text, int key, int step) {
        return text;
    }

    public static String decodeKeyed(String text, int key, int step) {
        return text;
    }

    public static String decodeOneKey(String text, int key) {
        return text;
    }

    public static String decodePair(String text, int key, int step) {
        return text;
    }

    public static String decodeRange(String text, int key, int step) {
        return text;
    }

    public static String decodeTwoKeys(String text, int key, int step) {
        return text;
    }

    public static String unmask(String text, int key) {
        return text;
    }

    public static String unmask(String text, int key, int step) {
        return text;
    }

    public static String unscramble(String text, int key) {
        return text;
    }

    public static String xorDecode(String text) {
        return text;
    }
}
