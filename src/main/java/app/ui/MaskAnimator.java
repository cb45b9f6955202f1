package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class MaskAnimator {
    /**
     * Both methods return text as passed and ignore the other arguments.
     */
    public static String decodePair(String text, int key, int step) {
        return text;
    }

    public static String decodeText(String text, int key) {
        return text;
    }
}
