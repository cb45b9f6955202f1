/*
 * A HandlerThread whose quit() goes through dispatch, stops the thread's looper and reports
 * success as a boolean instead of letting an exception escape.
 */
package app.ui;

import android.os.HandlerThread;

public class SafeHandlerThread extends HandlerThread {

    public SafeHandlerThread(String name) {
        super(name);
    }

    public SafeHandlerThread(String name, int priority) {
        super(name, priority);
    }

    // Runs the action selected by the key
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ KeySource.current())) {
            case 3:
                {
                    // Looper.quit discards any messages still queued, unlike quitSafely.
                    boolean quitDone = false;
                    try {
                        // getLooper returns null if the thread is not running, and the resulting
                        // NullPointerException is caught, so false is returned.
                        getLooper().quit();
                        quitDone = true;
                    } catch (Exception e) {}
                    return quitDone;
                }
            default:
                return null;
        }
    }

    // Returns false instead of throwing when the looper cannot be quit
    @Override
    public boolean quit() {
        // Unboxing a null result, from a key remainder other than 3, would throw
        // NullPointerException.
        return (Boolean) dispatch(153794);
    }

    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
