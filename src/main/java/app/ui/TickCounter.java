package app.ui;

public class TickCounter {
    /**
     * Shared static value; a plain long, with no cross-thread visibility guarantee.
     */
    public static long ticks;
}
