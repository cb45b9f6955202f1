/*
 * Declares a dispose hook and a generic id-based invoke entry point.
 */
package app.ui;

public interface Releasable {
    void dispose();

    Object invoke(int id, Object... args);
}
