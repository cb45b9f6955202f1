/*
 * Holds one mutable static double, shared across the process and starting at zero.
 */
package app.ui;

public class Values {
    public static double value = 0.0;
}
