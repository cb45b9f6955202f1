package app.ui;

/**
 * Mutable static counter and weight, both starting at zero.
 */
public class Tuning {

    public static int counter = 0;
    public static double weight = 0;
}
