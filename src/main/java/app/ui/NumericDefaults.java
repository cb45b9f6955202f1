/*
 * Holds one mutable shared double, defaultAmount, starting at zero.
 */
package app.ui;

public class NumericDefaults {

    public static double defaultAmount = 0.0;

}
