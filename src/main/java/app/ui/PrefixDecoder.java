package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class PrefixDecoder {
    public static String decodeMixed(String text, int key, int step) {
        return text;
    }

    public static String decodeWithKeys(String text, int key, int step) {
        return text;
    }
}
