package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class MessageDecrypter {
    /**
     * Returns text as passed; key has no effect.
     */
    public static String decryptString(String text, int key) {
        return text;
    }
}
