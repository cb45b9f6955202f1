package com.melvivio.nfilter;

// string helper: hands its input back (the literals it was given are empty)
public class ValueStrings {
    /**
     * Returns its argument unchanged, and null comes back as null.
     */
    public static String decode(String s) {
        return s;
    }
}
