package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class TextUnmasker {
    /**
     * All four methods return text unchanged; neither key nor step is ever read here.
     */
    public static String decodeKeyed(String text, int key, int step) {
        return text;
    }

    public static String decodeShifted(String text, int key, int step) {
        return text;
    }

    public static String unmask(String text, int key) {
        return text;
    }

    public static String unmaskWithPair(String text, int key, int step) {
        return text;
    }
}
