package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class TextUtil2 {
    /**
     * Returns text unchanged as the field name; key is not read.
     */
    public static String createFieldName(String text, int key) {
        return text;
    }
}
