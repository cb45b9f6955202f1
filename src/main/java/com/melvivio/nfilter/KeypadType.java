package com.melvivio.nfilter;

// the in-view number pad variants, by the name of their indicator layout
public enum KeypadType {
    /**
     * The only constant, so values() holds just E.
     */
    E
}
