package app.ui;

/** StringCharIterator under another name. */
public class CharCursor extends StringCharIterator {
    public CharCursor(String text) {
        super(text);
    }
}
