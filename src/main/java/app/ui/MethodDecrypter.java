package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class MethodDecrypter {
    /**
     * Returns text as passed; key and step have no effect.
     */
    public static String decryptMethods(String text, int key, int step) {
        return text;
    }
}
