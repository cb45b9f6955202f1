package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class SecretSplitter {
    /**
     * Both methods return text unchanged; key and step are ignored.
     */
    public static String decodeSingle(String text, int key) {
        return text;
    }

    public static String decodeText(String text, int key, int step) {
        return text;
    }
}
