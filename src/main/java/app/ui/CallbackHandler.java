/*
 * Declares callbacks for reset, going to the background, and a generic numbered command call.
 */
package app.ui;

public interface CallbackHandler {
    void onReset();

    void onBackground();

    Object invoke(int cmd, Object... params);
}
