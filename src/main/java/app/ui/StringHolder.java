/*
 * Holds a single mutable static String shared across the whole process.
 */
package app.ui;

public class StringHolder {
    public static String value = "";
}
