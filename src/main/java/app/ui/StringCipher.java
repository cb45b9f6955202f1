package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class StringCipher {
    /**
     * All eight methods return text unchanged; key, step and the choice of method make no
     * difference to the result.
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

    public static String decodeLink(String text, int key) {
        return text;
    }

    public static String decodeName(String text, int key, int step) {
        return text;
    }

    public static String decodePair(String text, int key, int step) {
        return text;
    }

    public static String decodeTag(String text, int key) {
        return text;
    }

    public static String unscramble(String text, int key, int step) {
        return text;
    }
}
