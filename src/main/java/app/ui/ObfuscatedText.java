package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class ObfuscatedText {
    /**
     * Both methods return text as passed and ignore key and step.
     */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decodeWithOffset(String text, int key, int step) {
        return text;
    }
}
