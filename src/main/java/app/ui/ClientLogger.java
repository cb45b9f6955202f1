package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class ClientLogger {
    /**
     * Both methods return text unchanged; key and step are ignored.
     */
    public static String decodeCode(String text, int key, int step) {
        return text;
    }

    public static String decodePattern(String text, int key, int step) {
        return text;
    }
}
