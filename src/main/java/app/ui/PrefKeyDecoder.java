package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class PrefKeyDecoder {
    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }
}
