package app.ui;

/** SHA-256's majority function. */
public class TextOps {
    /**
     * A result bit is set where at least two inputs have it, so 12, 10 and 6 give 14.
     */
    public static int majority(int a, int b, int c) {
        return (a & b) ^ (a & c) ^ (b & c);
    }
}
