/*
 * Callback for the soft keyboard appearing, plus a numeric invoke entry point.
 */
package app.ui;

public interface SoftKeyboardListener {
    void onShowSoftKeyboard();

    Object invoke(int method, Object... args);
}
