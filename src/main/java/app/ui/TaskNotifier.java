package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class TaskNotifier {
    /**
     * Returns text as passed; key is never read.
     */
    public static String decodeWeak(String text, int key) {
        return text;
    }
}
