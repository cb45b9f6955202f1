/*
 * Holds one static int counter, starting at zero, readable and writable by any class.
 */
package app.ui;

public class SharedCounter {

    public static int count = 0;

}
