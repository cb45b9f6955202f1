package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class NameDecoder {
    /**
     * Every method here returns text exactly as passed, and the key and step arguments never
     * change the result.
     */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String decodeClassName(String text, int key, int step) {
        return text;
    }

    public static String decodeFieldName(String text, int key) {
        return text;
    }

    public static String decodeTwoKey(String text, int key, int step) {
        return text;
    }

    public static String decodeWithOffset(String text, int key, int step) {
        return text;
    }

    public static String unmask(String text, int key) {
        return text;
    }
}
