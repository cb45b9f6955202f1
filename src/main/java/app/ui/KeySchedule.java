package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class KeySchedule {
    /**
     * Returns text unchanged. key and step have no effect.
     */
    public static String expand(String text, int key, int step) {
        return text;
    }
}
