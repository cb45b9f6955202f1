package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class FieldNameHolder {
    /**
     * Returns text unchanged, so the key has no effect.
     */
    public static String decodeName(String text, int key) {
        return text;
    }
}
