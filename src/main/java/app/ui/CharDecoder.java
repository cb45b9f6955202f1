package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class CharDecoder {
    /**
     * None of the overloads reads key or step. Each returns the text as given.
     */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String reveal(String text, int key) {
        return text;
    }
}
