/*
 * Holds compile-time settings: a debug switch turned off, a mode value of 1, and three strings
 * decoded once at class load.
 */
package com.melvivio.nfilter;

import com.melvivio.nfilter.command.view.NFilterTO;

public final class Constants2 {
    public static final boolean DEBUG = false;

    public static final int MODE = 1;
    public static final String PREFIX = KeypadConfig.decodeString("");
    public static final String ENDPOINT = NFilterTO.decodeString("");
    public static final String SUFFIX = KeypadConfig.decodeString("");
}
