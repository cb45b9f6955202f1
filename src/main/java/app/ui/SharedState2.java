/*
 * Holds a static scale and a static text that any class can read or overwrite. They start as 0.0
 * and an empty string.
 */
package app.ui;

public class SharedState2 {

    public static double scale = 0.0;
    public static String text = "";

}
