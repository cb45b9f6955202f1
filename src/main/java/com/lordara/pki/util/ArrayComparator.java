package com.lordara.pki.util;

/**
 * Compares byte arrays.
 */
public class ArrayComparator {

    public static boolean equals(byte[] a, byte[] b) {
        return java.util.Arrays.equals(a, b);
    }

    /**
     * Orders as DER orders SET OF elements: by unsigned octets, a shorter array that is a prefix
     * of a longer one first.
     *
     * @return negative, zero or positive as a is less than, equal to or greater than b
     */
    public static int compare(byte[] a, byte[] b) {
        int n = Math.min(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int d = (a[i] & 0xff) - (b[i] & 0xff);
            if (d != 0) return d;
        }
        return a.length - b.length;
    }
}
