package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class CardTextResolverB {
    /**
     * Every method here ignores key and step. Each returns its text argument unchanged, null
     * included.
     */
    public static String decodeSingle(String text, int key) {
        return text;
    }

    public static String decodeTwoKeys(String text, int key, int step) {
        return text;
    }

    public static String decodeWithKey(String text, int key) {
        return text;
    }

    public static String decodeWithKeys(String text, int key, int step) {
        return text;
    }

    public static String resolve(String text, int key) {
        return text;
    }

    public static String resolvePair(String text, int key, int step) {
        return text;
    }
}
