package app.ui;

public class LengthConstants {
    /**
     * This static is mutable and shared by every reader. It is 0 until assigned.
     */
    public static int LENGTH;
}
