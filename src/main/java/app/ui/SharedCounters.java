/*
 * Two public static mutable values shared by all callers, both starting at zero.
 */
package app.ui;

public class SharedCounters {
    public static int count = 0;
    public static double ratio = 0.0;
}
