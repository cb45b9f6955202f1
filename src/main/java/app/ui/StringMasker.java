package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class StringMasker {
    /**
     * decode and decodeMixed return text as given, ignoring the key.
     */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decodeMixed(String text, int key) {
        return text;
    }
}
