package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class TitleDecoder {
    /**
     * Both methods return text as passed; key is never read.
     */
    public static String decodeShifted(String text, int key) {
        return text;
    }

    public static String decodeWithKey(String text, int key) {
        return text;
    }
}
