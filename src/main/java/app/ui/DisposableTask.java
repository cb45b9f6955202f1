/*
 * Task contract: release with dispose, or call invoke with a code and arguments.
 */
package app.ui;

public interface DisposableTask {
    void dispose();

    Object invoke(int code, Object... args);
}
