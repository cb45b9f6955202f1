package app.ui;

public class Defaults2 {
    /**
     * Static, so it is shared by every user, and it reads 0 until assigned.
     */
    public static int expectedHash;
}
