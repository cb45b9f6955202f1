package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class StringRevealer {
    /**
     * Returns text as given; key and step are both ignored.
     */
    public static String reveal(String text, int key, int step) {
        return text;
    }
}
