package com.melvivio.nfilter;

// string helper: hands its input back (the literals it was given are empty)
public class IntegrityChecker {
    /**
     * Returns s exactly as given, so null stays null.
     */
    public static String lookupString(String s) {
        return s;
    }
}
