package app.ui;

/** A byte sequence that CipherUtil.indexOfPattern looks for. */
public class BytePattern {
    /**
     * This is public with no initializer, so it stays null until a caller assigns it.
     */
    public byte[] bytes;
}
