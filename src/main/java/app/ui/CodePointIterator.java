package app.ui;

/** CharIterator under another name. */
public class CodePointIterator extends CharIterator {
    /**
     * Behaves exactly as a CharIterator built from the same text.
     */
    public CodePointIterator(String text) {
        super(text);
    }
}
