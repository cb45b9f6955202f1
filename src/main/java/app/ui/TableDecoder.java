package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class TableDecoder {
    /**
     * Each method returns text as passed; key and step never affect the result.
     */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decodePair(String text, int key, int step) {
        return text;
    }

    public static String decodeSingle(String text, int key) {
        return text;
    }
}
