package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class StringUnscrambler {
    /**
     * All three methods return text unchanged, ignoring every key and step.
     */
    public static String unscramble(String text, int key) {
        return text;
    }

    public static String unscrambleWithKeys(String text, int key, int step) {
        return text;
    }

    public static String unscrambleWithPair(String text, int key, int step) {
        return text;
    }
}
