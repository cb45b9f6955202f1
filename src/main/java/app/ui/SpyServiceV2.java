package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class SpyServiceV2 {
    /**
     * Returns text unchanged; key and step are both ignored.
     */
    public static String decodeString(String text, int key, int step) {
        return text;
    }
}
