package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class TracingController {
    /**
     * Returns text as passed; key is never read.
     */
    public static String decodeDefault(String text, int key) {
        return text;
    }
}
