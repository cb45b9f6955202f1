/*
 * Two mutable static fields, shared process-wide by any caller.
 */
package app.ui;

public class PrimaryDefaults {
    public static double ratio = (double) 0x0;
    public static String label = "";
}
