/*
 * Contract for a listener that exposes an opcode-based invoke entry point and an integer event
 * callback.
 */
package app.ui;

public interface DispatchListener {
    Object invoke(int opcode, Object... args);

    void onEvent(int i10);
}
