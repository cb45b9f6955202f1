package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class KeyValueStore {
    /**
     * Returns text unchanged. Nothing is read from any store.
     */
    public static String getStringValue(String text, int key) {
        return text;
    }
}
