package com.lordara.asn1;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.math.BigInteger;

/**
 * ASN.1 OBJECT IDENTIFIER, held in dotted form ("1.2.840.113549.1.1.1"). Names known to the
 * OIDDictionary may be given in place of the dotted form.
 */
public class ASN1OID implements Serializable, Cloneable {

    private static final long serialVersionUID = -6511722950467707521L;

    private String oid;

    public ASN1OID() {
        oid = null;
    }

    /**
     * @param oid dotted OID or a name known to the OIDDictionary
     */
    public ASN1OID(String oid) {
        set(oid);
    }

    public ASN1OID(ASN1OID oid) {
        set(oid);
    }

    /**
     * Tells whether the string is a dotted OID: at least two numeric arcs.
     */
    public static boolean isOID(String s) {
        if (s == null) return false;
        int arcs = 0;
        int digits = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '.') {
                // An arc with no digits fails, so a leading, trailing or doubled dot is rejected.
                if (digits == 0) return false;
                arcs++;
                digits = 0;
            } else if (c >= '0' && c <= '9') {
                digits++;
            } else {
                return false;
            }
        }
        // Example: "1.2" passes, while "1" and "1." fail.
        return digits > 0 && arcs >= 1;
    }

    /**
     * @param s dotted OID or a name known to the OIDDictionary
     * @throws IllegalArgumentException when s is neither
     */
    public void set(String s) {
        // A null string leaves the OID unset; any other string that is not dotted is looked up as
        // a name.
        if (s != null && !isOID(s)) {
            String found = OIDDictionary.getOIDbyName(s);
            if (found == null) {
                throw new IllegalArgumentException("Unknown OID : " + s);
            }
            s = found;
        }
        oid = s;
    }

    public void set(ASN1OID other) {
        oid = other.oid;
    }

    /**
     * @return the dotted form
     */
    public String get() {
        return oid;
    }

    /**
     * @return the dictionary name, or the dotted form when the OID has none
     */
    public String getName() {
        String name = OIDDictionary.getNamebyOID(oid);
        return (name == null) ? oid : name;
    }

    /**
     * @return the category the dictionary records for this OID, 0 when none
     */
    public int getCategory() {
        return OIDDictionary.getCategory(oid);
    }

    /**
     * @return the content octets of the DER encoding, or null when the OID is invalid
     */
    public byte[] encode() {
        if (!isOID(oid)) return null;
        String[] parts = oid.split("\\.");
        BigInteger first = new BigInteger(parts[0]);
        BigInteger second = new BigInteger(parts[1]);
        // The first arc must be 0, 1 or 2, and the second at most 39 unless the first is 2,
        // because both share one subidentifier.
        if (first.intValue() > 2 || (first.intValue() < 2 && second.intValue() > 39)) return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Example: 1.2.840 gives 1*40+2 = 42 as the first subidentifier.
        writeArc(bos, first.multiply(BigInteger.valueOf(40)).add(second));
        for (int i = 2; i < parts.length; i++) {
            writeArc(bos, new BigInteger(parts[i]));
        }
        return bos.toByteArray();
    }

    private static void writeArc(ByteArrayOutputStream bos, BigInteger arc) {
        // Each octet holds seven value bits, and at least one octet is written, so arc 0 is 0x00.
        // Example: 840 has 10 bits, so two groups, 0x86 0x48.
        int groups = Math.max(1, (arc.bitLength() + 6) / 7);
        for (int i = groups - 1; i >= 0; i--) {
            int b = arc.shiftRight(7 * i).intValue() & 0x7f;
            // Every octet but the last has the high bit set.
            bos.write(i > 0 ? (b | 0x80) : b);
        }
    }

    /**
     * Sets this OID from the content octets of its encoding.
     */
    public void decode(byte[] value) throws ASN1Exception {
        // The last octet must end a subidentifier, or the final arc would be cut off.
        if (value == null || value.length == 0 || (value[value.length - 1] & 0x80) != 0) {
            throw new ASN1Exception("Invalid OID encoding");
        }
        StringBuffer sb = new StringBuffer();
        BigInteger arc = BigInteger.ZERO;
        boolean first = true;
        for (int i = 0; i < value.length; i++) {
            int b = value[i] & 0xff;
            // A subidentifier may not start with 0x80, which would pad it with a zero group.
            if (b == 0x80 && arc.signum() == 0) {
                throw new ASN1Exception("Invalid OID encoding");
            }
            arc = arc.shiftLeft(7).or(BigInteger.valueOf(b & 0x7f));
            if ((b & 0x80) != 0) continue;
            if (first) {
                // First subidentifier values of 80 and above all belong to arc 2. Example: 42
                // gives 1.2 and 100 gives 2.20.
                int top = arc.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : arc.intValue() / 40;
                sb.append(top).append('.').append(arc.subtract(BigInteger.valueOf(40L * top)));
                first = false;
            } else {
                sb.append('.').append(arc);
            }
            arc = BigInteger.ZERO;
        }
        oid = sb.toString();
    }

    public Object clone() {
        return new ASN1OID(this);
    }

    public boolean equals(Object o) {
        if (o instanceof ASN1OID) {
            String other = ((ASN1OID) o).oid;
            return (oid == null) ? other == null : oid.equals(other);
        }
        if (o instanceof String) {
            // A String matches only the same dotted form; names are not resolved here.
            return oid != null && oid.equals(o);
        }
        return false;
    }

    public int hashCode() {
        return (oid == null) ? 0 : oid.hashCode();
    }

    public String toString() {
        return oid;
    }
}
