package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class ProviderApi {
    /**
     * Returns text unchanged; key and step are ignored.
     */
    public static String enc(String text, int key, int step) {
        return text;
    }
}
