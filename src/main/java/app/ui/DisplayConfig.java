/*
 * Mutable static fields for a title and a scale factor, starting as empty and zero.
 */
package app.ui;

public class DisplayConfig {

    public static String title = "";
    public static double scaleFactor = 0;
}
