package app.ui;

/** Walks the code points of an obfuscated literal. */
public interface CharIterator {
    boolean hasNext();

    int next();
}
