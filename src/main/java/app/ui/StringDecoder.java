package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class StringDecoder {
    /**
     * Each of these methods returns text unchanged, whatever key or step it is given, and null in
     * gives null out.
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

    public static String decodeKey(String text, int key) {
        return text;
    }

    /**
     * The methods differ only in name and signature, so callers may use any of them
     * interchangeably with the same result.
     */
    public static String decodeKeyed(String text, int key, int step) {
        return text;
    }

    public static String decodeMixed(String text, int key, int step) {
        return text;
    }

    public static String decodePair(String text, int key, int step) {
        return text;
    }

    public static String decodeSingle(String text, int key) {
        return text;
    }

    public static String decodeTag(String text, int key) {
        return text;
    }

    public static String decodeTwoKeys(String text, int key, int step) {
        return text;
    }

    public static String decodeWithKey(String text, int key) {
        return text;
    }

    public static String decodeWithKey(String text, int key, int step) {
        return text;
    }

    public static String decodeWithTwoKeys(String text, int key, int step) {
        return text;
    }

    public static String decrypt(String text, int key) {
        return text;
    }

    public static String resolveString(String text) {
        return text;
    }

    public static String reveal(String text, int key, int step) {
        return text;
    }

    public static String unmask(String text, int key) {
        return text;
    }
}
