package app.ui;

public class CounterState {
    /**
     * Static, so it is shared by every user, and it reads 0 until assigned.
     */
    public static long base;
}
