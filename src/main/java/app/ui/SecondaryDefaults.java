package app.ui;

/**
 * Two mutable static fields, shared process-wide by any caller.
 */
public class SecondaryDefaults {
    public static double scale = (double) 0x0;
    public static String text = "";
}
