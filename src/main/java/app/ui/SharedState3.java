/*
 * Holds one public static counter, starting at zero, that any code can change with no locking
 * around it.
 */
package app.ui;

public class SharedState3 {
    public static int pendingCount = 0;
}
