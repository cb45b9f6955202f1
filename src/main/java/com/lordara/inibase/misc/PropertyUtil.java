package com.lordara.inibase.misc;

import java.io.File;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A collection of utility methods to help homogenize the
 * way that property-oriented classes get information off
 * of their <code>Properties</code> objects.
 */
public class PropertyUtil {
    /**
     * Retrieves a boolean property-value from the identified
     * <code>Properties</code> object. If the property key is
     * not found in the object then the specified <code>defValue</code>
     * is returned in its place.
     *
     * @param p the <code>Properties</code> object being queried.
     * @param key the key whose value is being retrieved.
     * @param defValue the value to return if the <code>key</code>
     *	can not be found in the <code>Properties</code> object.
     * @return the property value identified by <code>key</code>, or
     *  <code>defValue</code> if the <code>key</code> can not be
     *	found in the <code>Properties</code> object.
     */
    public static boolean getBoolean(
	    java.util.Properties p, String key, boolean defValue) {
	String s = p.getProperty(key, null);

	if(s == null)
	    return defValue;
	// Any value other than "true" in any case, including "yes" or "1", yields false.
	if("true".equalsIgnoreCase(s)) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Retrieves an integer "duration" property-value from the identified
     * <code>Properties</code> object. Duration property-values are
     * calculated in seconds from a combination of the set of units
     * identified in the <code>parseDuration</code> method.
     *
     * @param p the <code>Properties</code> object being queried.
     * @param key the key whose value is being retrieved.
     * @param defValue the value to return if the <code>key</code>
     *	can not be found in the <code>Properties</code> object.
     * @return the property value identified by <code>key</code>, or
     *  <code>defValue</code> if the <code>key</code> can not be
     *	found in the <code>Properties</code> object.
     */
    public static int getDuration(
	    java.util.Properties p, String key, int defValue) {
	String s = p.getProperty(key, null);

	if(s == null)
	    return defValue;

	// A present but malformed value throws NumberFormatException instead of falling back to
	// defValue.
	return parseDuration(s);
    }

    /**
     * Retrieves a <code>File</code> property-value from the identified
     * <code>Properties</code> object. File property-values are
     * pathnames to <code>File</code> objects.
     *
     * @param p the <code>Properties</code> object being queried.
     * @param key the key whose value is being retrieved.
     * @param defValue the value to return if the <code>key</code>
     *	can not be found in the <code>Properties</code> object.
     * @return the property value identified by <code>key</code>, or
     *  <code>defValue</code> if the <code>key</code> can not be
     *	found in the <code>Properties</code> object.
     */
    public static java.io.File getFile(
	    java.util.Properties p, String key, java.io.File defValue) {
	String s = p.getProperty(key, null);

	if( s != null ) {
	    return new File( s );
	}

	return defValue;
    }


    /**
     * Retrieves an integer property-value from the identified
     * <code>Properties</code> object. If the property key is
     * not found in the object then the specified <code>defValue</code>
     * is returned in its place. There is special handling for integer
     * values beginning with '0x' or '#'--these are parsed into the
     * returned value as hexadecimal digits.
     *
     * @param p the <code>Properties</code> object being queried.
     * @param key the key whose value is being retrieved.
     * @param defValue the value to return if the <code>key</code>
     *	can not be found in the <code>Properties</code> object.
     * @return the property value identified by <code>key</code>, or
     *  <code>defValue</code> if the <code>key</code> can not be
     *	found in the <code>Properties</code> object.
     */
    public static int getInt(
	    java.util.Properties p, String key, int defValue) {
	String s = p.getProperty(key, null);

	if( s != null ) {
	    try {
		// Only lowercase "0x" is treated as hex; "0X1F" falls through to decimal parsing and
		// returns defValue.
		if( s.startsWith("0x") ) {
		    return Integer.valueOf( s.substring(2), 16 ).intValue();
		}
		if( s.startsWith("#") ) {
		    return Integer.valueOf( s.substring(1), 16 ).intValue();
		} else {
		    return Integer.valueOf( s ).intValue();
		}
	    } catch( NumberFormatException e ) {
		;
	    }
	}
	return defValue;
    }

    /**
     * Retrieves a <code>String</code> property-value from the identified
     * <code>Properties</code> object. If the property key is
     * not found in the object then the specified <code>defValue</code>
     * is returned in its place.
     *
     * @param p the <code>Properties</code> object being queried.
     * @param key the key whose value is being retrieved.
     * @param defValue the value to return if the <code>key</code>
     *	can not be found in the <code>Properties</code> object.
     * @return the property value identified by <code>key</code>, or
     *  <code>defValue</code> if the <code>key</code> can not be
     *	found in the <code>Properties</code> object.
     */
    public static String getString(
	    java.util.Properties p, String key, String defValue) {
	String s = p.getProperty(key, null);

	if(s != null)
	    return s;

	return defValue;
    }

    /**
     * Retrieves an array of <code>String</code> property-values from
     * the identified <code>Properties</code> object. If the property
     * key is not found in the object then the specified
     * <code>defValue</code> is returned in its place.
     *
     * @param p the <code>Properties</code> object being queried.
     * @param key the key whose value is being retrieved.
     * @param defValue the value to return if the <code>key</code>
     *	can not be found in the <code>Properties</code> object.
     * @return the property value identified by <code>key</code>, or
     *  <code>defValue</code> if the <code>key</code> can not be
     *	found in the <code>Properties</code> object.
     */
    public static String [] getStringArray(
	    java.util.Properties p, String key, String [] defValue) {
	String s = p.getProperty(key, null);

	if(s == null)
	    return defValue;

	// Present but empty value yields an empty array, not defValue.
	return parseStringArray(s);
    }

    /**
     * Parses a duration string stipulating a time interval
     * and returns the time interval in integer seconds.
     * <p>
     * Legal time-unit examples:
     *
     * <dl>
     *	<dt>3sec</dt><dd>3 seconds</dd>
     *	<dt>5min</dt><dd>5 minutes</dd>
     *	<dt>2hour</dt><dd>2 hours</dd>
     *	<dt>3day</dt><dd>3 days</dd>
     *	<dt>24month</dt><dd>24 months</dd>
     *	<dt>1year</dt><dd>1 year</dd>
     * </dl>
     * 
     * @param inDuration the string to  parse for duration units.
     * @return the value of <code>inDuration</code> in seconds.
     */
    public static int parseDuration(String inDuration) {
	// Tokens are whitespace separated and summed, so "1hour 30min" gives 3600 + 1800 = 5400.
	StringTokenizer st = new StringTokenizer(inDuration);
	int seconds = 0;

	while(st.hasMoreTokens()) {
	    String s = st.nextToken();

	    // A token with no unit suffix counts as seconds.
	    int factor = 1;
	    if(s.endsWith("year")) {
		s = s.substring(0, s.length() - 4);
		factor = 365 * 24 * 60 * 60;
	    } else if(s.endsWith("month")) {
		s = s.substring(0, s.length() - 5);
		// Months are fixed at 30 days and years at 365, so "1month" is 2592000 seconds.
		factor = 30 * 24 * 60 * 60;
	    } else if(s.endsWith("day")) {
		s = s.substring(0, s.length() - 3);
		factor =  24 * 60 * 60;
	    } else if(s.endsWith("hour")) {
		s = s.substring(0, s.length() - 4);
		factor = 60 * 60;
	    } else if(s.endsWith("min")) {
		s = s.substring(0, s.length() - 3);
		factor = 60;
	    } else if(s.endsWith("sec")) {
		s = s.substring(0, s.length() - 3);
		factor = 1;
	    }
	    int tok = Integer.parseInt(s, 10);
	    // int arithmetic: more than about 68 years of seconds overflows silently.
	    seconds += tok * factor;
	}

	return seconds;
    }

    /**
     * Parses a vertical-bar delimited text string into a set
     * of <code>String</code> objects.
     * 
     * @param inStringArray the string to parse.
     * @return the <code>String</code> objects generated from
     *  <code>inStringArray</code>.
     */
    public static String [] parseStringArray(String inStringArray) {
	// Consecutive or edge bars yield no empty strings: "a||b|" gives {"a", "b"}.
	StringTokenizer st = new StringTokenizer(inStringArray, "|");
	int cnt = st.countTokens();
	String [] strings = new String [ cnt ];
	for(int i = 0; i < cnt; i++) {
	    String s = st.nextToken();
	    strings[i] = s;
	}
	return strings;
    }
}
