package com.melvivio.nfilter;

// string helper: hands its input back (the literals it was given are empty)
public class LicenseChecker {
    /**
     * Returns s exactly as given, so null stays null.
     */
    public static String decodeText(String s) {
        return s;
    }
}
