package com.melvivio.nfilter;

import android.content.Context;

// the number pad shown inside the caller's own view (NFilter.onViewNFilter), driven by a SecureKeypadView
public class KeypadView {
    public final SecureKeypadView engine;
    public final GridLayoutCalculator grid;

    public KeypadView(Context context, KeypadConfig config) {
        engine = new SecureKeypadView(context, config);
        grid = new GridLayoutCalculator(context);
        // Listeners are registered only when the key check passes; otherwise the keys stay
        // unbound.
        if (engine.isKeyValid(grid)) {
            engine.registerClickListener();
        }
    }

    /**
     * Both decoders return their argument unchanged.
     */
    public static String decodeString(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    // forgets what was typed
    public void clear() {
        engine.onInit();
    }

    /**
     * Same as clear(): both run onInit.
     */
    public void resetData() {
        engine.onInit();
    }

    // takes the last digit back
    public void deleteOption() {
        engine.onKeypadShown();
    }

    public void close() {
        engine.onKeypadClosed();
    }

    public void destroy() {
        engine.destroy();
    }

    /**
     * Re-lays the buttons with the grid measured at construction; it is not measured again.
     */
    public void configurationChanged() {
        engine.onKeyboardLayout(grid);
    }
}
