package com.melvivio.nfilter;

// string helper: hands its input back (the literals it was given are empty)
public class LabelStrings {
    /**
     * Both methods return their argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }

    public static String unscrambleString(String s) {
        return s;
    }
}
