package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class StringStore {
    public static String concatText(String text, short key) {
        return text;
    }
}
