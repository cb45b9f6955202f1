package app.ui;

/** CharIterator under another name. */
public class StringCursor extends CharIterator {
    /**
     * Adds nothing to CharIterator; text goes straight to its constructor.
     */
    public StringCursor(String text) {
        super(text);
    }
}
