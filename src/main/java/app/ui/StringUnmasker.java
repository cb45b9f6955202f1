package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class StringUnmasker {
    /**
     * All four methods return text as given; key and step never change the result.
     */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decodeKeyed(String text, int key, int step) {
        return text;
    }

    public static String unmask(String text, int key) {
        return text;
    }

    public static String unscramble(String text, int key) {
        return text;
    }
}
