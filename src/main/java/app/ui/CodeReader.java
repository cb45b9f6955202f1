package app.ui;

/** CharIterator under another name. */
public class CodeReader extends CharIterator {
    public CodeReader(String text) {
        super(text);
    }
}
