/*
 * Holds one public static int counter, starting at 0, that any code can read or change.
 */
package app.ui;

public class StateHolder {
    public static int counter = 0;
}
