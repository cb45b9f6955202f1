/*
 * Reads typed values from a Properties object, returning the caller's default when the key is
 * absent, and parses durations and '|'-separated lists.
 */
package com.lordara.cpv.util;

import java.io.File;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 환경 정보를 읽기 위한 클래스이다.
 * <p/>
 * 정보의 형태에 따라 세분화 시킨 클래스이다.
 */
public class PropertyUtil {

    public static boolean getBoolean(Properties prop, String key, boolean defaultValue) {
        String value = prop.getProperty(key, null);
        if (value == null) {
            return defaultValue;
        }
        // Any present value other than "true", ignoring case, gives false, including an empty
        // string.
        return "true".equalsIgnoreCase(value);
    }

    public static int getDuration(Properties prop, String key, int defaultValue) {
        String value = prop.getProperty(key, null);
        if (value == null) {
            return defaultValue;
        }
        // A present but malformed duration is not caught here; NumberFormatException from
        // parseDuration reaches the caller.
        return parseDuration(value);
    }

    public static File getFile(Properties prop, String key, File defaultValue) {
        String value = prop.getProperty(key, null);
        if (value != null) {
            return new File(value);
        } else {
            return defaultValue;
        }
    }

    public static int getInt(Properties prop, String key, int defaultValue) {
        String value = prop.getProperty(key, null);
        if (value != null) {
            try {
                // "0x1F" gives 31 and "#ff" gives 255. Any unparsable value, including a bare
                // "0x", falls back to defaultValue.
                if (value.startsWith("0x")) {
                    // HexaDecimal
                    return Integer.valueOf(value.substring(2), 16).intValue();
                } else if (value.startsWith("#")) {
                    // HexaDecimal
                    return Integer.valueOf(value.substring(1), 16).intValue();
                } else {
                    // Decimal
                    return Integer.valueOf(value).intValue();
                }
            } catch (NumberFormatException nfe) {
            }
        }
        return defaultValue;
    }

    public static String getString(Properties prop, String key, String defaultValue) {
        String value = prop.getProperty(key, null);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public static String[] getStringArray(Properties prop, String key, String[] defaultValue) {
        String value = prop.getProperty(key, null);
        if (value == null) {
            return defaultValue;
        }
        return parseStringArray(value);
    }

    /**
     * 2hour 30min 10sec => (3600 * 2) + (60 * 30) + 10
     * 1year => 365 * 24 * 60 * 60 sec
     * 1month => 30 * 24 * 60 * 60 sec
     * 1day => 24 * 60 * 60 sec
     * 1hour => 60 * 60 sec
     * 1min => 60 sec
     * 1sec => 1 sec
     * @param durationStr 공백으로 구분된 기간 문자열
     * @return 초 단위 기간
     */
    public static int parseDuration(String durationStr) {
        StringTokenizer tokenizer = new StringTokenizer(durationStr);
        String token;
        int timePerUnit = 0;
        int value = 0;
        int duration = 0;

        // Whitespace-separated tokens are summed. "2hour 30min 10sec" gives 7200 + 1800 + 10 =
        // 9010 seconds. A bare number such as "45" counts as seconds.
        while (tokenizer.hasMoreTokens()) {
            token = tokenizer.nextToken();

            // "month" is tested before "min", and a token such as "1month" does not end in "min".
            // A unit with no digits, such as "hour", leaves an empty string and parseInt throws.
            if (token.endsWith("year")) {
                timePerUnit = 365 * 24 * 60 * 60;
                token = token.substring(0, token.length() - 4);
            } else if (token.endsWith("month")) {
                timePerUnit = 30 * 24 * 60 * 60;
                token = token.substring(0, token.length() - 5);
            } else if (token.endsWith("day")) {
                timePerUnit = 24 * 60 * 60;
                token = token.substring(0, token.length() - 3);
            } else if (token.endsWith("hour")) {
                timePerUnit = 60 * 60;
                token = token.substring(0, token.length() - 4);
            } else if (token.endsWith("min")) {
                timePerUnit = 60;
                token = token.substring(0, token.length() - 3);
            } else if (token.endsWith("sec")) {
                timePerUnit = 1;
                token = token.substring(0, token.length() - 3);
            } else {
                timePerUnit = 1;
            }

            value = Integer.parseInt(token, 10);
            // The arithmetic is int, so large totals wrap. For example, "100year" gives
            // 3,153,600,000, which exceeds Integer.MAX_VALUE.
            duration += (timePerUnit * value);
        }

        return duration;
    }

    public static String[] parseStringArray(String values) {
        // StringTokenizer drops empty tokens, so "a||b" gives {"a","b"} and an empty string gives
        // an empty array.
        StringTokenizer tokenizer = new StringTokenizer(values, "|");
        int count = tokenizer.countTokens();
        String[] value = new String[count];
        for (int i = 0; i < count; i++) {
            value[i] = tokenizer.nextToken();
        }
        return value;
    }
}
