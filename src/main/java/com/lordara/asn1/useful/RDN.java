package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.OIDDictionary;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Relative Distinguished Name (RDN).
 * <PRE>
 * RelativeDistinguishedName ::= SET OF AttributeTypeAndValue
 *
 * AttributeTypeAndValue ::= SEQUENCE {
 *      type                    AttributeType,
 *      value                   AttributeValue }
 *
 * AttributeType ::= OBJECT IDENTIFIER
 *
 * AttributeValue ::= ANY DEFINED BY AttributeType
 * </PRE>
 *
 * The Relative Distinguished Name (RDN) for an attribute value is a type-value
 * pair in string format - e.g. [attributeType]=[attributeValue]
 *
 * @see com.lordara.asn1.useful.AVA
 */
public class RDN implements ASN1Type, Cloneable {
    private static final long serialVersionUID = -5404992005900429178L;

    /**
     * decoded is a flag that indicates if this RDN object was decoded
     * from a stream. It is true only if this object was decoded.
     * set() clears this flag.
     */
    private boolean decoded = false;

    /**
     * canonicalStale is a flag that is true if the canonicalCache is stale
     * or hasn't been determined yet.
     */
    private boolean canonicalStale = true;

    /**
     * Cached canonical RFC 2253 string of this RDN.
     * @see #canonicalStale
     */
    private String canonicalCache = null;

    /**
     * Vector of AVA objects that makes up the RDN, in the order they were
     * added or decoded.
     * @see #decoded
     * @see #add
     * @see #decode
     * @see #encode
     */
    private Vector avas = new Vector(3);

    /**
     * Set of attribute value assertions (AVAs). Sorted by encoded byte
     * order. We call this set sorted, but it behaves like a Set of uniques
     * sorted by the byte sort order of the encoded value.
     *
     * @see #add
     * @see #decode
     * @see #encode
     */
    private Vector sortedAvas = new Vector(3);

    /**
     * sorted is a flag that marks if the sortedAvas vector is sorted or not.
     * We lazily sort the list.
     * @see #sortedAvas
     * @see #decoded
     */
    private boolean sorted = true;

    /**
     * Default constructor.  Creates a null RDN.
     * @see #isNull()
     */
    public RDN() {
    }

    /**
     * Create an RDN from a type and value.
     * The type string should be a name or an OID.
     * <P><B>
     * Examples:
     * </B><PRE>
     * a = new RDN("cn", "Bob");
     * b = new RDN("2.5.4.3", "Bob");
     * </PRE>
     *
     * @param type attribute type string.
     * @param value attribute value string.
     */
    public RDN(String type, String value) {
        // Both vectors share the same AVA instance, and a single element is already sorted, so the
        // sorted flag can stay true.
        this();
        AVA a = new AVA(type, value);
        avas.addElement( a );
        sortedAvas.addElement( a );
        sorted = true;
    }

    /**
     * Create an RDN from a string.
     * The input string will be fed to <b>set(String)</b>
     *
     * @param str Distinguished Name string input.
     * @throws IllegalArgumentException if the string is unparsable
     * @see #set
     */
    public RDN(String str) throws IllegalArgumentException {
        this();
        set(str);
    }

    /**
     * Set the AVA string encoding for all AVAs in this RDN.
     * An RDN may contain AVAs with strings encoded in different formats. This
     * method changes the encoding of the entire RDN. When new AVAs are added
     * to a RDN they are encoded as defined by the new AVA.
     * @param encRule The AVA encoding rule
     */
    public void setEncodingRule (String encRule) {
        // Only the AVAs in avas are updated; sortedAvas holds the same instances.
        for (int i = 0; i < avas.size(); i++) {
            ((AVA)avas.elementAt(i)).setEncodingRule(encRule);
        }
        // The canonical string depends on each AVA's encoding rule, so the cached value must be
        // rebuilt.
        canonicalStale = true;
    }

    /**
     * Clear the RDN. All AVAs are removed.
     */
    public void clear() {
        avas.removeAllElements();
        sortedAvas.removeAllElements();
        // An empty set counts as sorted, so the next add() can take the insertion path straight
        // away.
        sorted = true;
        // After clear() the RDN counts as built, not decoded, so encode() will sort it again.
        decoded = false;
        canonicalStale = true;
    }

    /**
     * Test if RDN is null.  Note: A NULL RDN may be a valid value
     * for some RDN types.
     * @return true if the RDN is null; false otherwise
     */
    public boolean isNull() {
        return avas.size() == 0;
    }

    /**
     * Enumerate the AVAs in this RDN.
     * The order is based only on the order they were added to the RDN
     * not the sort order.
     * @return Enumeration of AVAs.
     */
    public Enumeration elements() {
        return (avas.elements());
    }

    /**
     * Get the AVA at i'th position.
     * If index is out of range null is returned. The order is based only
     * on the order they were added to the RDN not the sort order.
     *
     * @param i AVA index
     * @return i'th AVA, or null if index invalid.
     */
    public AVA elementAt(int i) {
        if (i >= 0 && i < avas.size()) {
            return ((AVA)avas.elementAt(i));
        }
        return null;
    }

    /**
     * Number of AVAs that comprise this RDN.
     * @return size
     */
    public int size() {
        return(avas.size());
    }

    /**
     * Get a clone of this RDN.
     * This is a deep copy of the RDN.
     * @return Copy of this RDN.
     */
    public Object clone() {
        RDN value = new RDN();
        AVA ava;
        int i;
        // avas is cloned and sortedAvas reuses those copies, so the copy's two vectors share AVA
        // objects just as the original does. Later setEncodingRule() calls on the copy reach both.
        for (i = 0; i < avas.size(); i++) {
            ava = (AVA) avas.elementAt(i);
            value.avas.addElement( (AVA) ava.clone() );
        }

        for (i = 0; i < sortedAvas.size(); i++) {
            ava = (AVA) sortedAvas.elementAt(i);
            int k = 0;
            while (k < avas.size() && avas.elementAt(k) != ava) {
                k++;
            }
            value.sortedAvas.addElement( (k < avas.size()) ?
                                         value.avas.elementAt(k) : (AVA) ava.clone() );
        }

        value.sorted = sorted;
        value.decoded = decoded;
        value.canonicalStale = canonicalStale;
        // Copying the cache and its stale flag saves the copy from building the canonical string
        // again.
        value.canonicalCache = (canonicalCache!=null) ? new String(canonicalCache) : null;
        return value;
    }

    /**
     * Decode RDN object from a stream with the specifed decoder.
     * @param dec decoder that has a stream with the encoded RDN
     * @exception ASN1Exception if an ASN.1 error occurs while
     * decoding the RDN.
     * @see com.lordara.asn1.ASN1Decoder
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int len;
        // Both vectors are emptied before decoding, so a failed decode leaves only the AVAs read
        // so far.
        avas.removeAllElements();
        sortedAvas.removeAllElements();

        // RDN is a SET OF AVA
        len = dec.decodeSetOf();
        while (!dec.endOf(len)) {
            AVA a = new AVA();
            a.decode(dec);
            avas.addElement(a);
            // The decoded order is kept as is; sortedAvas is sorted lazily, only when something
            // needs the canonical order.
            sortedAvas.addElement(a);
        }
        sorted = false;
        // A decoded RDN is written back in its decoded order, so a re-encode gives the same bytes
        // even if the source set was not in DER order.
        decoded = true;
        canonicalStale = true;
    }

    /**
     * Encode the RDN with the specified encoder.  Unless this RDN was decoded,
     * the AVAs are sorted by byte order of the encoded AVA before they are
     * written to the stream; a decoded RDN keeps its decoded order.
     * @param enc encoder.
     * @exception ASN1Exception Error encoding the RDN.
     * @see com.lordara.asn1.ASN1Encoder
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int i, len;
        Vector ordered;

        // RDN is a SET OF AVA
        ordered = (decoded) ? avas : sortedAvas;
        // Sorting is skipped for decoded RDNs, which keep their input order.
        if (decoded==false && sorted==false) {
            sortByEncoding();
        }

        len = enc.encodeSetOf();
        for (i = 0; i < ordered.size(); i++) {
            AVA ava = (AVA) ordered.elementAt(i);
            // Each AVA is written from its own encoding. That is the same byte form the sort
            // compared, so the output order matches the sort.
            enc.encodeAny(ava.getEncoded());
        }
        enc.endOf(len);
    }

    /**
     * Add an AVA to this RDN.
     * <P>
     * The position that this RDN gets put into the vector of AVAs is determined
     * by a byte order sort of the encoded AVA values. In the rare case where
     * an internal AVA cannot be encoded this method throws
     * <b>IllegalArgumentException</b>.
     * <P>
     * Sorting by byte order requires the AVAs to be encoded, so adding many
     * AVAs is slow.
     *
     * @param a attribute value assertion
     * @throws IllegalArgumentException if the AVA cannot be encoded or
     * already exists in this RDN
     * @see com.lordara.asn1.useful.AVA
     */
    public void add(AVA a) throws IllegalArgumentException {
        int i;
        // An empty set, or one not yet sorted, just gets the AVA appended; sortByEncoding() orders
        // it later. On this path duplicates are not rejected.
        if (avas.size()==0 || sorted==false) {
            sortedAvas.add(a);
        } else {
            // Vector kept sorted all the time
            try {
                byte[] encA = a.getEncoded();
                // Have to use byte-order sort
                found_point:
                for (i = sortedAvas.size()-1; i >= 0; i--) {
                    int c;
                    byte[] encC = ((AVA) sortedAvas.elementAt(i)).getEncoded();
                    c = compare(encA, encC);
                    if (c < 0) {
                        // continue to next AVA
                    } else if (c > 0) {
                        // new AVA goes here
                        sortedAvas.insertElementAt(a, i+1);
                        break found_point;
                    } else {
                        // An AVA whose encoding is byte-equal to an existing one is rejected,
                        // because a SET OF must not hold the same value twice.
                        throw new
                            IllegalArgumentException(a.toString()+
                                                     " arleady exists in this RDN");
                    }
                }
                // i is below 0 only when the loop ran to the end without a break, meaning every
                // existing AVA compared greater.
                if (i < 0) {
                    // new AVA sorts before all others
                    sortedAvas.insertElementAt(a, 0);
                }
            } catch (ASN1Exception exc) {
                // The ASN1Exception is turned into an unchecked IllegalArgumentException; in that
                // case nothing has been added to either vector.
                throw new IllegalArgumentException("Failed to encode : "+a.toString());
            }
        }
        // avas is only appended to after the sorted insert has succeeded, so the two vectors stay
        // the same size.
        avas.add(a);
        canonicalStale = true;
    }

    /**
     * Add an AVA string to this RDN.
     * The input string will be fed to <b>AVA(String)</b> and then added
     * with <b>add(AVA)</b>
     *
     *
     * @param str AVA input string.
     * @throws IllegalArgumentException if the AVA cannot be encoded or cannot
     * be parsed from the input string.
     * @see #add
     * @see com.lordara.asn1.useful.AVA#AVA(String)
     */
    public void add(String str) throws IllegalArgumentException {
        add(new AVA(str));
    }

    /**
     * Output this RDN in a simple RFC 2253 String form for printing.
     * @return String values of RDN.
     */
    public String toRFC2253String() {
        int i;
        StringBuffer out = new StringBuffer(64);
        // This form uses insertion order, so two equal RDNs can print differently; use
        // toRFC2253CanonicalString() to compare them.
        for (i = 0; i < avas.size(); i++) {
            AVA ava = (AVA) avas.elementAt(i);

            if (i == 0) {
                out.append(ava.toRFC2253String());
            } else {
                out.append('+');
                out.append(ava.toRFC2253String());
            }
        }
        return new String(out);
    }

    /**
     * Output this RDN in a RFC 2253 String form suitable for binary
     * comparison. The AVAs are ordered by the byte value of their encodings.
     * The result is cached until the RDN changes.
     *
     * @return String values of RDN.
     */
    public String toRFC2253CanonicalString() {
        // The null check covers a cache that was never built even when the stale flag is false,
        // for example a freshly constructed RDN.
        if (canonicalStale || canonicalCache==null) {
            int i;
            StringBuffer out = new StringBuffer(64);

            // avas in byte sort order
            if (sorted==false) {
                try {
                    // An encoding failure is ignored here, and the string is built from whatever
                    // order sortedAvas has at that point.
                    sortByEncoding();
                } catch (ASN1Exception expt) {}
            }

            for (i = 0; i < sortedAvas.size(); i++) {
                AVA ava = (AVA) sortedAvas.elementAt(i);
                if (i == 0) {
                    out.append(ava.toRFC2253CanonicalString());
                } else {
                    out.append('+');
                    out.append(ava.toRFC2253CanonicalString());
                }
            }
            canonicalCache = new String(out);
            canonicalStale = false;
        }
        return canonicalCache;
    }

    /**
     * Output this RDN in a RFC 1779 String form for printing.
     * @return String values of RDN.
     */
    public String toRFC1779String() {
        int i;
        StringBuffer out = new StringBuffer(64);
        for (i = 0; i < avas.size(); i++) {
            AVA ava = (AVA) avas.elementAt(i);

            if (i == 0) {
                out.append(ava.toRFC1779String());
            } else {
                out.append('+');
                out.append(ava.toRFC1779String());
            }
        }
        return new String(out);
    }

    /**
     * Output this RDN in a simple String form for printing.
     * @return String values of RDN.
     */
    public String toString() {
        int i;
        StringBuffer out = new StringBuffer(64);
        for (i = 0; i < avas.size(); i++) {
            AVA ava = (AVA) avas.elementAt(i);

            if (i == 0) {
                out.append(ava.toString());
            } else {
                out.append('+');
                out.append(ava.toString());
            }
        }
        return new String(out);
    }

    /**
     * Get the value of a single AVA in the RDN.
     * Looks for the first AVA with the same attribute type.
     *
     * @param type attribute name or OID
     * @return attribute value or null.
     */
    public String get(String type) {
        // A name that is not an OID is looked up in the OID dictionary, because AVAs are matched
        // against getType(); an unknown name gives null.
        if (!ASN1OID.isOID(type)) {
            type = OIDDictionary.getOIDbyName(type);
        }

        String value = null;

        if (type == null) {
            return null;
        }

        // find the AVA in this RDN
        for (int i = 0; i < avas.size(); i++) {
            AVA a = (AVA) avas.elementAt(i);
            // Only the first AVA of the given type is returned, even if a multi-valued RDN repeats
            // that type.
            if ( type.equals(a.getType()) ) {
                value = a.getValue();
                break;
            }
        }
        return value;
    }

    /**
     * Parse an input string to set the multi-AVA RDN.
     * The first AVA element is evaluated, then each additional AVA element
     * separated by a '+' is evaluated and entered in the RDN Set.
     * The input string will be fed to <b>AVA(String)</b> and then added
     * with <b>add(AVA)</b>
     * @param str DN string values.
     * @throws IllegalArgumentException <var>str</var> is unparseable
     */
    public void set (String str)
           throws IllegalArgumentException
    {
        // clear() also resets decoded, so an RDN built from a string is always re-sorted before
        // encoding.
        clear();

        int i = 0;
        int idx = 0;
        boolean inside_string = false;

        /* Handle any '+'-separated AVA's */
        sorted = false;
        for (; i < str.length(); i++) {
            // A backslash skips the next character, so an escaped '+' or '"' never splits an AVA
            // or toggles quoting.
            if (str.charAt(i) == '\\') {
                /* Make sure that we skip over quoted characters */
                i++;
            } else if (str.charAt(i) == '"') {
                inside_string ^= true;
            } else {
                // Only a '+' outside double quotes separates AVAs. For example "cn=a+b" splits
                // into two AVAs, while "cn=\"a+b\"" stays one.
                if (str.charAt(i) == '+' && inside_string == false) {
                    String sub = str.substring(idx, i);
                    sub = sub.trim();
                    if (sub.length() == 0) {
                        throw new
                            IllegalArgumentException("empty AVA in RDN \""+str+"\"");
                    }
                    add(new AVA(sub));
                    idx = i + 1;
                }
            }
        }

        // A string ending in '+' leaves idx equal to the length, so the trailing empty AVA is
        // silently accepted rather than rejected.
        if (idx < str.length()) {
            String sub = str.substring(idx);
            sub = sub.trim();
            if (sub.length() == 0) {
                throw new
                    IllegalArgumentException
                    ("empty AVA in RDN \""+str+"\"");
            }
            add(new AVA(sub));
        }
        canonicalStale = true;
    }

    public int hashCode() {
        // The hash uses the same canonical string as equals(), so RDNs that are equal but in a
        // different order hash the same.
        return toRFC2253CanonicalString().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof RDN) {
            return equals((RDN)obj);
        } else {
            return false;
        }
    }

    public boolean equals(RDN rdn) {
        if (rdn == null) {
            return false;
        }
        if (rdn == this) {
            return true;
        }
        // Comparing sizes first avoids building both canonical strings when the counts already
        // differ.
        if ( avas.size() != rdn.size() ) {
            return false;
        }
        String myCanon = toRFC2253CanonicalString();
        String yCanon = rdn.toRFC2253CanonicalString();
        return myCanon.equals(yCanon);
    }

    /**
     * Sort the AVAs in this RDN based on the byte order of their DER
     * encodings.
     */
    private void sortByEncoding() throws ASN1Exception {
        byte[][] encodings;
        byte[] tmp;
        Object tmpObj;
        int i, k;

        if (sortedAvas.size() <= 1) {
            sorted = true;
            return;
        }

        // The encodings are cached in a parallel array and swapped together with the AVAs, so each
        // AVA is encoded only once per sort.
        encodings = new byte[sortedAvas.size()][];
        for (i = 0; i < sortedAvas.size(); i++) {
            AVA ava = (AVA) sortedAvas.elementAt(i);
            encodings[i] = ava.getEncoded();
        }

        // This is a simple exchange sort, O(n^2), which is acceptable because RDNs hold few AVAs.
        for (i = 0; i < sortedAvas.size()-1; i++) {
            for (k = i+1; k < sortedAvas.size(); k++) {
                if (compare(encodings[i], encodings[k]) > 0) {
                    tmp = encodings[i];
                    encodings[i] = encodings[k];
                    encodings[k] = tmp;

                    tmpObj = sortedAvas.elementAt(i);
                    sortedAvas.setElementAt(sortedAvas.elementAt(k), i);
                    sortedAvas.setElementAt(tmpObj, k);
                }
            }
        }

        sorted = true;
    }

    /**
     * Compare encoded values byte by byte. A longer array is always
     * greater than a shorter one.
     * @param a first encoded AVA
     * @param b second encoded AVA
     * @return How <var>a</var> compares to <var>b</var>:
     * <var>a</var> &lt; <var>b</var>==-1,
     * <var>a</var> == <var>b</var>==0,
     * <var>a</var> &gt; <var>b</var>==1.
     */
    public int compare(final byte [] a, final byte [] b) {
        // Length is compared first, so a 3-byte encoding always sorts before any 4-byte one
        // whatever its contents.
        if (a.length > b.length) {
            // left > right
            return 1;
        } else if (a.length < b.length) {
            return -1;
        } else {
            int i;
            int left, right;

            for (i = 0; i < a.length; i++) {
                // Bytes are masked to 0..255 so they compare unsigned; 0x80 is then larger than
                // 0x7F.
                left = a[i] & 0x00ff;
                right = b[i] & 0x00ff;
                if (left > right) {
                    // left > right
                    return 1;
                } else if (left < right) {
                    return -1;
                }
            }
            return 0;
        }
    }
}
