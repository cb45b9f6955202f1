package app.ui;

/** CharIterator under another name. */
public class CodePointReader extends CharIterator {
    /**
     * Behaves exactly as a CharIterator built from the same text.
     */
    public CodePointReader(String text) {
        super(text);
    }
}
