/*
 * Holds two mutable static fields, an int and a double, both starting at zero.
 */
package app.ui;

public class NumericDefaults2 {
    public static int offsetValue = 0;
    public static double scale = 0;
}
