package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class CardTextResolverAlias {
    /**
     * key is never read, and the text passed in is returned as it is.
     */
    public static String decodeLabel(String text, int key) {
        return text;
    }
}
