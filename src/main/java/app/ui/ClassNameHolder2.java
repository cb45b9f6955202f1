package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class ClassNameHolder2 {
    /**
     * Returns text unchanged, so key and step have no effect.
     */
    public static String decodeName(String text, int key, int step) {
        return text;
    }
}
