/*
 * Callback for the soft keyboard being hidden, plus a generic opcode-based invoke entry.
 */
package app.ui;

public interface SoftKeyboardListener2 {
    public abstract void onHiddenSoftKeyboard();

    public abstract Object invoke(int code, Object... args);
}
