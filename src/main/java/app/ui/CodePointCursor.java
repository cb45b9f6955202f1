package app.ui;

/** StringCharIterator under another name. */
public class CodePointCursor extends StringCharIterator {
    public CodePointCursor(String text) {
        super(text);
    }
}
