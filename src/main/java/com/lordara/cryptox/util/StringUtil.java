package com.lordara.cryptox.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers of the toolkit.
 */
public class StringUtil {

    protected StringUtil() {
    }

    /**
     * Appends indent steps of four spaces.
     */
    public static void indent(StringBuffer sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append("    ");
        }
    }

    public static boolean isNullEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Splits s at every separator; empty fields are kept.
     */
    public static String[] split(String s, char separator) {
        List parts = new ArrayList();
        int start = 0;
        int i;
        // "a,,b," splits into "a", "", "b" and "", so a trailing separator gives a final empty
        // field.
        while ((i = s.indexOf(separator, start)) >= 0) {
            parts.add(s.substring(start, i));
            start = i + 1;
        }
        parts.add(s.substring(start));
        return (String[]) parts.toArray(new String[parts.size()]);
    }
}
