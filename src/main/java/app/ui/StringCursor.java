package app.ui;

/** StringCharIterator under another name. */
public class StringCursor extends StringCharIterator {
    public StringCursor(String text) {
        super(text);
    }
}
