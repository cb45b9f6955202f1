package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class XorCipher {
    /**
     * Returns its input unchanged; key is ignored.
     */
    public static String decrypt(String text, int key) {
        return text;
    }
}
