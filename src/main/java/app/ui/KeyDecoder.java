package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class KeyDecoder {
    /**
     * Every method here returns text as passed. Whichever name is called, key and step never
     * change the result.
     */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String decodeKey(String text, int key) {
        return text;
    }

    public static String decodePair(String text, int key, int step) {
        return text;
    }

    public static String decodeTwoKey(String text, int key, int step) {
        return text;
    }

    public static String reveal(String text, int key, int step) {
        return text;
    }

    public static String unmask(String text, int key) {
        return text;
    }
}
