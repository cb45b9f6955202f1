package app.ui;

/** StringCharIterator under another name. */
public class CodePointIterator extends StringCharIterator {
    public CodePointIterator(String text) {
        super(text);
    }
}
