package app.ui;

/** StringCharIterator under another name. */
public class TextCursor extends StringCharIterator {
    public TextCursor(String text) {
        super(text);
    }
}
