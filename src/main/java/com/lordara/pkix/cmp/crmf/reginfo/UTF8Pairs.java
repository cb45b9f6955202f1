/*
 * Holds a set of text key/value pairs and converts them to and from one UTF8String of the form
 * key?value% repeated, where a '?' in a value is written as %3F and a '%' as %%. The Properties
 * map is the working form and encodedPairs caches the wire string. decode fills both, put clears
 * the cache, and encode rebuilds the string only when the cache is empty, so a decoded instance
 * re-encodes to the exact string it received.
 */
package com.lordara.pkix.cmp.crmf.reginfo;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.ASN1Object;

import java.util.Enumeration;
import java.util.Properties;

/**
 * This class represents regInfo.utf8Pairs field in CertReqMsg
 *
 */
public class UTF8Pairs extends ASN1Object implements PKIXRegInfo {

	public Properties pairs;
    /**
     * Null means the string is rebuilt from pairs on the next encode; editing pairs directly
     * leaves any cached string in place.
     */
    public String encodedPairs;

	public UTF8Pairs() {
		modified = true;
		pairs = new Properties();
	}

	public UTF8Pairs(String key, String value){
		this();
		pairs.put(key, value);
	}

	/**
	 * Keeps the caller's Properties object itself, so later changes the caller makes show up here.
	 */
	public UTF8Pairs(Properties pairs) {
		modified = true;
		this.pairs = pairs;
	}

	/**
	 * Parses pairs of the form <code>key?value%</code>.
	 */
	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
	    int index;
        encodedPairs = decoder.decodeUTF8String();
        pairs.clear();
        index = 0;
        // Runs at least once, so an empty string fails at the first missing '?'. For a?1%b?2%: key
        // a, the next '?' is at 6 and the last '%' before it at 3, giving value 1; then key b,
        // with no further '?', so value 2 is everything up to the final character.
        do {
            int eq = encodedPairs.indexOf('?', index);
            String key;
            String value;
            if (eq < 0) {
                throw new ASN1Exception("Invalid RegInfo.UTF8Pairs");
            }
            key = encodedPairs.substring(index, eq);
            index = eq+1;
            eq = encodedPairs.indexOf('?', index);
            if (eq < 0) {
                value = encodedPairs.substring(index, encodedPairs.length()-1);
                index = encodedPairs.length();
            } else {
                // the value ends at the last '%' before the next key's '?'
                int end = encodedPairs.lastIndexOf('%', eq);
                if (end < 0) {
                    throw new ASN1Exception("Invalid RegInfo.UTF8Pairs");
                }
                value = encodedPairs.substring(index, end);
                index = end+1;
            }
            pairs.put(key, unescape(value));
        } while(index < encodedPairs.length());
	}

    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        if (encodedPairs == null) {
            StringBuffer buf = new StringBuffer(128);
            Enumeration itor = pairs.propertyNames();
            while (itor.hasMoreElements()) {
                String key = (String)itor.nextElement();
                String value = pairs.getProperty(key);
                buf.append(key);
                buf.append('?');
                for (int i = 0; i < value.length(); i++) {
                    char c = value.charAt(i);
                    switch (c) {
                    case '?':
                        buf.append("%3F");
                        break;
                    case '%':
                        buf.append("%%");
                        break;
                    default:
                        buf.append(c);
                        break;
                    }
                }
                buf.append('%');
            }
            encodedPairs = new String(buf);
        }
        encoder.encodeUTF8String(encodedPairs);
    }

    public String get(String key) {
        return pairs.getProperty(key);
    }

    public String put(String key, String value) {
        modified = true;
        encodedPairs = null;
        return (String) pairs.put(key, value);
    }

    private static String unescape(String value) {
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Turns %% into % and %3F into ?; a '%' followed by anything else is kept as it is.
            if (c == '%' && value.startsWith("%", i + 1)) {
                i++;
            } else if (c == '%' && value.startsWith("3F", i + 1)) {
                c = '?';
                i += 2;
            }
            buf.append(c);
        }
        return buf.toString();
    }

}
