/*
 * Extends java.util.Properties with typed getters that parse a key's string value into a boolean,
 * int or long, or into a list split on a configurable delimiter. The int and long getters without
 * a default throw IllegalArgumentException naming the key when the value is missing or unparsable;
 * the overloads that take a default return it instead. Every lookup goes through getProperty, so
 * entries in the defaults passed to the constructor are also found.
 */
package com.lordara.inibase.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class PropertiesHelper extends java.util.Properties {

    private static final long serialVersionUID = -5229529108853706102L;

    /**
     * Delimiter characters for getList; StringTokenizer treats each character as its own
     * delimiter, so ",;" splits on either one.
     */
    public String delim = ",";

    public PropertiesHelper() {
    }

    /**
     * @param defaults
     */
    public PropertiesHelper(Properties defaults) {
        // Keys not found here fall back to defaults through getProperty.
        super(defaults);
    }

    /**
     * @param key
     * @return
     */
    public String get(String key) {
        return getProperty(key);
    }

    /**
     * @param key
     * @param def
     * @return
     */
    public String get(String key, String def) {
        return getProperty(key, def);
    }

    /**
     * @param key
     * @return
     */
    public boolean getBoolean( String key ) {
        try {
            // new Boolean(String) is true only for "true" in any case, so a missing key gives
            // false.
            return new Boolean(getProperty(key)).booleanValue();
        } catch ( Exception e ) {
            throw new IllegalArgumentException( "Illegal Boolean Key : " + key );
        }
    }

    /**
     * @param key
     * @param def
     * @return
     */
    public boolean getBoolean( String key, boolean def ) {
        try {
            // A missing key returns def.
            String value = getProperty(key);
            // A present but non-boolean value such as "yes" gives false, not def.
            return value == null ? def : new Boolean(value).booleanValue();
        } catch ( Exception e ) {
            return def;
        }
    }

    /**
     * @return
     */
    public String getDelim() {
        return delim;
    }

    /**
     * @param key
     * @return
     */
    public int getInt( String key ) {
        try {
            // A missing key passes null to parseInt, which throws NumberFormatException, so
            // missing and non-numeric values both become IllegalArgumentException.
            return Integer.parseInt(getProperty(key));
        } catch ( Exception e ) {
            throw new IllegalArgumentException( "Illegal Integer Key : " + key );
        }
    }

    /**
     * @param key
     * @param def
     * @return
     */
    public int getInt( String key, int def ) {
        try {
            // Missing, non-numeric or out-of-range values such as "3000000000" return def.
            return Integer.parseInt(getProperty(key));
        } catch ( Exception e ) {
            return def;
        }
    }

    /**
     * @param key
     * @return
     */
    public java.util.List getList( String key ) {
        // Returns null, not an empty list, when the key is missing or its value is empty.
        String res = getString(key);
        if(res == null || res.length() <= 0) {
            return null;
        } else {
            List l = new ArrayList();

            // Empty fields are skipped, but blank ones are kept: "a,,b" gives [a, b], while "a,
            // ,b" gives a, an empty string after trim, and b.
            StringTokenizer st = new StringTokenizer(res, delim);
            while(st.hasMoreTokens()){
                String t = st.nextToken();
                l.add(t.trim());
            }
            return l;
        }
    }

    /**
     * @param key
     * @return
     */
    public long getLong( String key ) {
        try {
            return Long.parseLong(getProperty(key));
        } catch ( Exception e ) {
            // Same missing/unparsable handling as getInt, but with the 64-bit range of
            // Long.parseLong.
            throw new IllegalArgumentException( "Illegal Integer Key : " + key );
        }
    }

    /**
     * @param key
     * @param def
     * @return
     */
    public long getLong( String key, long def ) {
        try {
            return Long.parseLong(getProperty(key));
        } catch ( Exception e ) {
            return def;
        }
    }

    /**
     * @param key
     * @return
     */
    public String getString( String key ) {
        return getProperty(key);
    }

    /**
     * @param key
     * @param def
     * @return
     */
    public String getString( String key, String def) {
        return getProperty(key, def);
    }

    /**
     * @param string
     */
    public void setDelim( String string ) {
        // Takes effect on later getList calls.
        delim = string;
    }

}
