/*
 * Declares a callback with two notifications and an int-keyed dispatch method.
 */
package app.ui;

public interface AuthCallback {
    Object dispatch(int secret, Object... args);

    void onAuthenticated();

    void onError();
}
