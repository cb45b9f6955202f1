package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class NamespaceUtil {
    /**
     * Both methods return text as passed and ignore the other arguments.
     */
    public static String decodeCapitalized(String text, int key, int step) {
        return text;
    }

    public static String decodeDelimiters(String text, int key) {
        return text;
    }
}
