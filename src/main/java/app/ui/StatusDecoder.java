package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class StatusDecoder {
    /**
     * Both methods return text unchanged, ignoring key and step.
     */
    public static String decodeWithKey(String text, int key) {
        return text;
    }

    public static String decodeWithKeys(String text, int key, int step) {
        return text;
    }
}
