package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class ObfuscationTable {
    /**
     * Looks nothing up: text comes back as passed and key is ignored.
     */
    public static String get(String text, int key) {
        return text;
    }
}
