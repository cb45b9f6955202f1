package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class TextResolver {
    /**
     * Returns text as passed; key and step are ignored.
     */
    public static String resolveText(String text, int key, int step) {
        return text;
    }
}
