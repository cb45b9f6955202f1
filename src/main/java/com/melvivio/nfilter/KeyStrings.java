package com.melvivio.nfilter;

// string helper: hands its input back (the literals it was given are empty)
public class KeyStrings {
    /**
     * Returns s exactly as given, so null stays null.
     */
    public static String decodeString(String s) {
        return s;
    }
}
