/*
 * Holds one mutable static int, starting at zero, for any code that reads or sets it.
 */
package app.ui;

public class TagConstants {
    public static int value = 0;
}
