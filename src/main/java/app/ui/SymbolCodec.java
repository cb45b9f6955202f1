package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class SymbolCodec {
    /**
     * Returns text unchanged; key and step are both ignored.
     */
    public static String decodeKeyed(String text, int key, int step) {
        return text;
    }
}
