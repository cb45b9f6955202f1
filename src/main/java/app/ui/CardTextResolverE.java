package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class CardTextResolverE {
    /**
     * Every method here ignores key and step. Each returns its text argument unchanged, null
     * included.
     */
    public static String decodeCombined(String text, int key, int step) {
        return text;
    }

    public static String decodeLabel(String text, int key, int step) {
        return text;
    }

    public static String decodeRange(String text, int key, int step) {
        return text;
    }

    public static String decodeText(String text, int key) {
        return text;
    }

    public static String resolve(String text, int key) {
        return text;
    }

    public static String resolveText3(String text, int key, int step) {
        return text;
    }
}
