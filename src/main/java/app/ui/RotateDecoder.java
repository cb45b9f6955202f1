package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class RotateDecoder {
    /**
     * Returns text unchanged; key and step are ignored.
     */
    public static String decode(String text, int key, int step) {
        return text;
    }
}
