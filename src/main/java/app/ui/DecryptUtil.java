package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class DecryptUtil {
    /**
     * Returns text unchanged, so key and step have no effect.
     */
    public static String decrypt(String text, int key, int step) {
        return text;
    }
}
