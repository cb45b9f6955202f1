package app.ui;

/** CharIterator under other names: its callers loop while endOfInput() holds, so it answers hasNext(). */
public class CharSequenceImpl extends CharIterator {
    public CharSequenceImpl(String text) {
        super(text);
    }

    /**
     * True while characters remain, despite the name. Each getIndexOfValue call then consumes one
     * character.
     */
    public boolean endOfInput() {
        return hasNext();
    }

    public int getIndexOfValue() {
        return next();
    }
}
