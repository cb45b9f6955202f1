package app.ui;

/** StringCharIterator under another name. */
public class CodePointReader extends StringCharIterator {
    public CodePointReader(String text) {
        super(text);
    }
}
