/*
 * Finds the keys of a map whose values equal a given value, either the first such key or all of
 * them, through a shared handler chosen by tag.
 */
package com.ixdedor.bcsmartapp.smartars;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ui.RandomSource2;

public class CollectionUtils {
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        return (T) handle(64495, map, value);
    }


    public static <T, E> Set<T> getKeysByValue(Map<T, E> map, E value) {
        return (Set) handle(193482, map, value);
    }

    /**
     * The tag's remainder against a runtime RandomSource2 value picks the search; unmatched tags
     * yield null.
     */
    public static Object handle(int i, Object... args) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2: {
                Map map = (Map) args[0];
                Object value = args[1];
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // equals is called on the searched value, so a null value throws
                    // NullPointerException while null map values never match; the first hit in the
                    // map's iteration order wins.
                    if (value.equals(entry.getValue())) {
                        return entry.getKey();
                    }
                }
                return null;
            }
            case 3: {
                Map map = (Map) args[0];
                Object value = args[1];
                Set keys = new HashSet<>();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    if (value.equals(entry.getValue())) {
                        keys.add(entry.getKey());
                    }
                }
                return keys;
            }
            default:
                return null;
        }
    }
}
