/*
 * Holds no members; the private constructor stops instances from being created.
 */
package app.ui;

public final class Utils2 {
    private Utils2() {
    }
}
