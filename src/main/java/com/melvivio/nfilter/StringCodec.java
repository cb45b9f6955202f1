package com.melvivio.nfilter;

// string helper: hands its input back (the literals it was given are empty)
public class StringCodec {
    /**
     * Both helpers return their argument unchanged, and null comes back as null.
     */
    public static String decode(String s) {
        return s;
    }

    public static String xorDecode(String s) {
        return s;
    }
}
