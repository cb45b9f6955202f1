package app.ui;

/** CharIterator under another name. */
public class CharCursor extends CharIterator {
    /**
     * Behaves exactly like CharIterator. A null text throws during construction.
     */
    public CharCursor(String text) {
        super(text);
    }
}
