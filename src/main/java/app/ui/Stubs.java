/*
 * Provides one static method that takes no arguments and does nothing.
 */
package app.ui;

public class Stubs {
    public static void noop() {}
}
