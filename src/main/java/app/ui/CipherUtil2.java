package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class CipherUtil2 {
    /**
     * Returns text unchanged, so key and step have no effect.
     */
    public static String decodeOffset(String text, int key, int step) {
        return text;
    }
}
