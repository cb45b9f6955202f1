package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;

/**
 * Object that represents a GeneralName of type RFC822Name.
 *
 * <pre>
 *  RFC822Name ::= IA5String
 * </pre>
 * <p>
 * The following list is the supported matching of remote names with local
 * names<br>
 * <ul>
 * <li> Is remote an exact match for local<br>
 *          remote: user@example.com local: user@example.com
 * <li> Is remote a mailbox of the local<br>
 *          remote: user@example.com local: example.com
 * <li> Is remote a domain of local<br>
 *          remote: .example.com local: host.example.com
 * <li> Is local a mailbox of remote<br>
 *          local: user@example.com remote: example.com
 * <li> Is local a domain of remote<br>
 *          local: .example.com remote: host.example.com
 * </ul>
 *
 * @see com.lordara.asn1.useful.GeneralNames
 * @see com.lordara.asn1.useful.GeneralName
 */
public class RFC822Name implements GeneralNameInterface
{
    private static final long serialVersionUID = -880679958108202901L;

    private String name;

    /**
     * Create the GeneralName RFC822Name object from the data in
     * decoder.
     * @param dec An ASN1Decoder that contains RFC822Name values.
     * @throws ASN1Exception if an error occurs during decoding.
     * @see com.lordara.asn1.ASN1Decoder
     * @see com.lordara.asn1.ASN1Exception
     */
    RFC822Name(ASN1Decoder dec) throws ASN1Exception {
        decode(dec);
    }

    /**
     * Create a new RFC822Name value.
     * If the name is an invalid value an Exception is thrown. This is not used
     * during decoding.
     * @param name RFC822Name String
     * @exception IllegalArgumentException if the string is no syntactically correct
     * @see #parseName
     */
    public RFC822Name(String name) throws IllegalArgumentException {
        // An empty name is accepted without parsing.
        if (name == null || name.length() != 0) {
            parseName(name);
        }
        this.name = name;
    }

    /**
     * Checks if this is a well formed RFC822Name.
     * The name may not be empty and its domain may not be just ".".
     *
     * @param name An RFC822Name string.
     * @throws IllegalArgumentException if a format error is found in the RFC822Name.
     */
    public void parseName(String name) throws IllegalArgumentException {
        if (name==null || name.length()==0) {
            throw new IllegalArgumentException("RFC822Name may not be null or empty");
        }

        String domain = name.substring( name.indexOf('@')+1 );
        if (domain.startsWith(".") && domain.length()==1) {
            throw new IllegalArgumentException("RFC822Name domain may not be just .");
        }
    }

    /**
     * Compare this RFC822Name to another, ignoring case.
     * @param obj Another RFC822Name or String value.
     * @return true if <var>obj</var> equals this RFC822Name; false otherwise.
     */
    public boolean equals(Object obj) {
        if ( obj instanceof RFC822Name ) {
            RFC822Name name = (RFC822Name) obj;
            // Is remote an exact match for local
            return this.name.equalsIgnoreCase( name.name );
        } else if ( obj instanceof String ) {
            // Is remote an exact match for local
            return this.name.equalsIgnoreCase( (String) obj );
        } else {
            return false;
        }
    }

    /**
     * Get the RFC822Name String that was parsed.
     * @return RFC822Name string.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the hash code for the RFC822Name String.
     * @return hash code of RFC822Name string.
     */
    public int hashCode() {
        // The hash uses the upper-cased name so it stays consistent with the case-insensitive
        // equals().
        return name.toUpperCase().hashCode();
    }

    /**
     * Compare this RFC822Name to another RFC822Name for subtree matching.
     * The comparison ignores case.
     * @param name an RFC822Name variable.
     * @return -1 if the name types are different.<br>
     *          0 if name == this<br>
     *          1 if this name lies within the subtree of name<br>
     *          2 if name lies within the subtree of this name<br>
     *          3 if the names are different but not in the same subtree<br>
     */
    public int constrains(GeneralNameInterface name) throws UnsupportedOperationException {
        int match = -1;
        // Type 1 is the value RFC822Name.getType() returns; a null name or any other type gives
        // -1.
        if ( name == null || name.getType() != 1 ) {
            return match;
        }
        String otherName = ((RFC822Name) name).getName();
        String thisName = this.name;

        thisName = thisName.toLowerCase();
        otherName = otherName.toLowerCase();

        if ( thisName.equals(otherName) ) {
            match = 0;
        }
        else if ( thisName.endsWith(otherName) ) {
            // #1
            if ( otherName.length()==0 || otherName.indexOf('@') == -1 &&
                 ( otherName.startsWith(".") ||
                   thisName.charAt( thisName.lastIndexOf(otherName)-1 )=='@' ) ) {
                match = 1;
            } else {
                match = 3;
            }
        } else if ( otherName.endsWith(thisName) ) {
            // #2
            if ( thisName.length()==0 || thisName.indexOf('@') == -1 &&
                 ( thisName.startsWith(".") ||
                   otherName.charAt( otherName.lastIndexOf(thisName)-1 )=='@' ) ) {
                match = 2;
            } else {
                match = 3;
            }
        } else {
            match = 3;
        }
        return match;
    }

    /**
     * Return the distance of this RFC822Name instance from the root of a subtree
     * domain.
     * @return distance from root of subtree domain.
     */
    public int subtreeDepth() throws UnsupportedOperationException {
        String domain = this.name;
        int i = domain.lastIndexOf('@');
        int sum;
        if ( i >= 0 ) {
            domain = domain.substring(i+1);
            sum = 2; // host + mail root
        } else {
            sum = 1; // domain root
        }

        i = domain.length() - 1;
        // Each '.' in the domain adds one level; "example.com" with no '@' gives 1 + 1 = 2.
        while ( (i = domain.lastIndexOf('.', i)) >= 0 ) {
            sum++;
            i--;
        }
        return sum;
    }

    /**
     * Get the decoded data in a formatted string.
     * @return formatted string of the RFC822Name value.
     */
    public String toString() {
        return toString(false, false);
    }

    /**
     * Get the decoded data in a formatted string.
     * @param lowerCase Output printable string in lower case. This gives a
     * strict encoding to use for comparisions. In other words,
     * <tt>if(a.equals(b) == true)</tt> then
     * <tt>(a.toString(true).equals(b.toString(true)) == true)</tt>
     * @return formatted string of the RFC822Name value.
     */
    public String toString(boolean lowerCase) {
        return toString(lowerCase, false);
    }

    public String toString(boolean lowerCase, boolean withPrefix) {
        String value = null;

        if (lowerCase) {
            value = name.toLowerCase();
        } else {
            value = name.toString();
        }

        if (withPrefix) {
            value = "RFC822Name: "+value;
        }
        return value;
    }

    /**
     * Encode this RFC822Name object into an encoder data stream.
     * @param enc An ASN1Encoder that will receive the encoded RFC822Name
     * values.
     * @throws ASN1Exception if an error occurs during encoding.
     * @see com.lordara.asn1.ASN1Encoder
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeIA5String(name);
    }

    /**
     * Decode RFC822Name object from a decoder data stream.
     * @param dec An ASN1Decoder that has a stream with the RFC822Name.
     * @throws ASN1Exception if an error occurs during decoding.
     * @see com.lordara.asn1.ASN1Decoder
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        name = dec.decodeIA5String();
        // A decoded name is validated, so decoding an empty IA5String throws, although the String
        // constructor accepts one.
        parseName(name);
    }

    /**
     * Get the untagged value for this GeneralNameType.
     * @return RFC822Name value for GeneralName.
     *
     * @see com.lordara.asn1.useful.GeneralNames
     */
    public int getType() {
        return 1;
    }
}
