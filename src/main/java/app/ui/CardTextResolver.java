package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class CardTextResolver {
    /**
     * None of these methods reads key or step. The result is always the text passed in, null
     * included.
     */
    public static String decodeKeyed(String text, int key, int step) {
        return text;
    }

    public static String decodeOne(String text, int key) {
        return text;
    }

    public static String resolveWithKey(String text, int key) {
        return text;
    }

    public static String resolveWithKeys(String text, int key, int step) {
        return text;
    }
}
