package com.melvivio.nfilter.util;

import android.view.WindowManager;

import com.melvivio.nfilter.SecureWindowManager;

public class SecurityHelper {

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    // the window service comes back wrapped, so every window added through it is FLAG_SECURE
    public static Object getWrappedSystemService(Object service, String name) {
        // Any other service is returned as it is, and the name argument is not consulted.
        if (service instanceof WindowManager) {
            return new SecureWindowManager((WindowManager) service);
        }
        return service;
    }
}
