package com.lordara.core.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values attached to an IniSafeException.
 */
public class IniSafeData {

    private final Map data;

    public IniSafeData(Map data) {
        // The map is copied, so later changes to the caller's map are not seen here; a null map
        // throws NullPointerException.
        this.data = new HashMap(data);
    }

    public Map getData() {
        return data;
    }
}
