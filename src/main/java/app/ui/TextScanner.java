package app.ui;

/** CharIterator under another name. */
public class TextScanner extends CharIterator {
    /**
     * Passes text straight to CharIterator; this class adds no behaviour.
     */
    public TextScanner(String text) {
        super(text);
    }
}
