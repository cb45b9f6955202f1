package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class KeyCodec {
    /**
     * Returns text unchanged. key has no effect.
     */
    public static String decode(String text, int key) {
        return text;
    }
}
