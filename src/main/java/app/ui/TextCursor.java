package app.ui;

/** CharIterator under another name. */
public class TextCursor extends CharIterator {
    /**
     * Passes text straight to CharIterator; this class adds no behaviour.
     */
    public TextCursor(String text) {
        super(text);
    }
}
