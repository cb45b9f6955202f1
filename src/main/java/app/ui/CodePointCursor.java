package app.ui;

/** CharIterator under another name. */
public class CodePointCursor extends CharIterator {
    /**
     * Behaves exactly as a CharIterator built from the same text.
     */
    public CodePointCursor(String text) {
        super(text);
    }
}
