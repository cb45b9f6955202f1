/*
 * Holds one mutable static double that starts at 0.0.
 */
package app.ui;

public class ConstantsHolder2 {
    public static double value = 0.0;
}
