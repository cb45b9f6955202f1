package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class TripleDesUtil {
    /**
     * Both methods return text unchanged; key and step are ignored.
     */
    public static String decodeBase64(String text, int key) {
        return text;
    }

    public static String decodeName(String text, int key, int step) {
        return text;
    }
}
