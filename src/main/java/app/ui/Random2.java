package app.ui;

/** Keys and literals of the obfuscated code; the literals were stripped, so each is handed back as given. */
public class Random2 {
    /**
     * Returns text unchanged; the key is ignored.
     */
    public static String getString(String text, int key) {
        return text;
    }

    public static int nextInt() {
        return RandomSource2.nextInt();
    }
}
