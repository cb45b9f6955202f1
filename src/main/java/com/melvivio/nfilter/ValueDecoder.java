package com.melvivio.nfilter;

// string helper: hands its input back (the literals it was given are empty)
public class ValueDecoder {
    /**
     * Both helpers return their argument unchanged, and null comes back as null.
     */
    public static String decodeValue(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }
}
