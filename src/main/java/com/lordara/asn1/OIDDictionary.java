package com.lordara.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Names of object identifiers. Dictionaries are properties files whose keys are dotted OIDs and
 * whose values are comma separated names, the first being the OID's name and the rest aliases;
 * an entry may end with ";category" (a number). The toolkit's own dictionary is
 * /com/lordara/asn1/OIDS.properties; providers add theirs with loadDictionary.
 */
public final class OIDDictionary {

    /**
     * All three maps are guarded by the class lock through the synchronized methods.
     */
    private static final Map oidToName = new HashMap();
    private static final Map nameToOid = new HashMap();
    private static final Map oidToCategory = new HashMap();

    static {
        try {
            // A missing or unreadable built-in dictionary is only printed, and the class still
            // loads.
            loadDictionary(OIDDictionary.class, "OIDS.properties");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private OIDDictionary() {
    }

    /**
     * Loads a dictionary resource named relative to the given class.
     */
    public static synchronized void loadDictionary(Class base, String resource) throws IOException {
        InputStream in = base.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("OID dictionary not found : " + resource);
        }
        Properties p = new Properties();
        try {
            p.load(in);
        } finally {
            in.close();
        }
        for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
            String oid = ((String) e.nextElement()).trim();
            String value = p.getProperty(oid).trim();
            int semi = value.indexOf(';');
            if (semi >= 0) {
                // A category that is not a number throws NumberFormatException and ends the load
                // partway.
                oidToCategory.put(oid, Integer.valueOf(value.substring(semi + 1).trim()));
                value = value.substring(0, semi);
            }
            String[] names = value.split(",");
            for (int i = 0; i < names.length; i++) {
                String name = names[i].trim();
                if (name.length() == 0) continue;
                // The first name wins, also across dictionaries, so a later file cannot rename an
                // OID already named.
                if (!oidToName.containsKey(oid)) {
                    oidToName.put(oid, name);
                }
                // Names are keyed in upper case so that lookup ignores case. A name given to two
                // OIDs maps to the one stored last.
                nameToOid.put(name.toUpperCase(Locale.ROOT), oid);
            }
        }
    }

    /**
     * @return the name of the OID, or null when it has none
     */
    public static synchronized String getNamebyOID(String oid) {
        return (oid == null) ? null : (String) oidToName.get(oid);
    }

    /**
     * @param name a name or alias, case ignored
     * @return the dotted OID, or null when the name is unknown
     */
    public static synchronized String getOIDbyName(String name) {
        // Trimmed and upper-cased the same way as the keys.
        return (name == null) ? null : (String) nameToOid.get(name.trim().toUpperCase(Locale.ROOT));
    }

    static synchronized int getCategory(String oid) {
        Integer c = (oid == null) ? null : (Integer) oidToCategory.get(oid);
        return (c == null) ? 0 : c.intValue();
    }
}
