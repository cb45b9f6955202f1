package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Any;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.cryptox.util.Hex;

public class AnotherName implements GeneralNameInterface {

    private static final long serialVersionUID = 1054329994733494599L;

    protected ASN1OID typeid;

    protected ASN1Any value;

    public AnotherName() {
        typeid = new ASN1OID();
        value = new ASN1Any();
    }

    /**
     * Package-private; fills the name straight from the decoder's current position.
     */
    AnotherName(ASN1Decoder decoder) throws ASN1Exception {
        typeid = new ASN1OID();
        value = new ASN1Any();
        decode(decoder);
    }

    /**
     * Creates an AnotherName
     * @param tid ASN1OID format oid
     * @param v ASN1Any format value
     */
    public AnotherName(ASN1OID tid, ASN1Any v) {
        // Both arguments are stored by reference, so later changes to them show through this name.
        typeid = new ASN1OID();
        typeid = tid;
        value = v;
    }

    /**
     * Creates an AnotherName
     * @param tid ASN1OID format oid
     * @param v String format value
     * @throws ASN1Exception ASN1Exception
     */
    public AnotherName(ASN1OID tid, String v) throws ASN1Exception {
        typeid = new ASN1OID();
        value = new ASN1Any();
        typeid = tid;
        value.setString(v);
    }

    /**
     * Creates an AnotherName
     * @param oid ASN1OID format oid in string
     * @param v ASN1Any format value
     */
    public AnotherName(String oid, ASN1Any v) {
        typeid = new ASN1OID();
        value = new ASN1Any();
        typeid.set(oid);
        value = v;
    }

    /**
     * Creates an AnotherName
     * @param oid ASN1OID format oid in string
     * @param v String format value
     * @throws ASN1Exception ASN1Exception
     */
    public AnotherName(String oid, String v) throws ASN1Exception {
        typeid = new ASN1OID();
        value = new ASN1Any();
        typeid.set(oid);
        value.setString(v);
    }

    /**
     * oid of the name's type
     * @return AnotherName type oid in dotted form
     */
    public String getOID() {
        return typeid.get();
    }

    /**
     * AnotherName value byte[] format
     * @return AnotherName value byte[] format
     */
    public byte[] getBytes() {
        return value.getValue();
    }

    /**
     * String format value
     * @return String format value, or null if it cannot be read as a string
     */
    public String getString() {
        try {
            // Any failure to read the value as text yields null, not only ASN1Exception.
            return value.getValueAsString();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Sets oid in other name
     * @param oid oid string
     */
    public void setOID(String oid) {
        typeid = new ASN1OID(oid);
    }

    /**
     * Sets oid in other name
     * @param oid ASN1OID object
     */
    public void setOID(ASN1OID oid) {
        // Stored by reference, not copied.
        typeid = oid;
    }

    /**
     * Sets String type value
     * @param value String type value
     * @throws ASN1Exception ASN1Exception
     */
    public void setValue(String value) throws ASN1Exception {
        this.value.setString(value);
    }

    /**
     * Sets String type value
     * @param value String type value
     * @param tagid int encoding type used
     * @throws ASN1Exception ASN1Exception
     */
    public void setValue(String value, int tagid) throws ASN1Exception {
        this.value.setString(value, tagid);
    }

    /**
     * This method compare this name with the specified name
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AnotherName)) {
            return false;
        }

        AnotherName other = (AnotherName)obj;

        if (typeid.equals(other.typeid) == false) {
            return false;
        }

        if (value.equals(other.value) == false) {
            return false;
        }

        return true;
    }

    @Override
    public int constrains(GeneralNameInterface gni)
                throws UnsupportedOperationException {
        // Only an exact match is reported. Two different names of this type throw instead of
        // returning a relation.
        int constraintType;

        // -1: different type, 0: match
        if (gni == null) {
            constraintType = -1;
        } else if (gni.getType() != 0) {
            constraintType = -1;
        } else if (equals((AnotherName)gni) == true) {
            constraintType = 0;
        } else {
            throw new UnsupportedOperationException(
                    "Narrowing, widening and matching are not " +
                    "supported for OtherName");
        }

        return constraintType;
    }

    @Override
    public int subtreeDepth() throws UnsupportedOperationException {
        throw new UnsupportedOperationException(
                    "subtreeDepth() not defined for AnotherName");
    }

    @Override
    public String toString() {
        return toString(false, false);
    }

    @Override
    public String toString(boolean lowerCase) {
        return toString(lowerCase, false);
    }

    @Override
    public String toString(boolean lowerCase, boolean withLabel) {
        StringBuffer buffer = new StringBuffer(40);
        buffer.append(typeid.getName());
        buffer.append('=');

        String s = null;
        try {
            s = value.getValueAsString();
        } catch (Exception ex) {
        }

        if (s == null) {
            // Values that cannot be read as text are shown as a hex dump of their bytes instead.
            buffer.append(Hex.prettyDump(value.getValue(), 48, ' '));
        } else {
            buffer.append(s);
        }
        s = new String(buffer);

        // 레이블을 붙이지 않은 경우
        if (!withLabel) {
            return s;
        }

        // 레이블을 붙이는 경우
        s = "OtherName: " + s;
        return s;
    }

    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int tid = encoder.encodeSequence();
        encoder.encodeObjectIdentifier(typeid);
        // The value sits inside an explicit context tag [0] within the sequence, and decode()
        // expects the same nesting.
        int tid1 = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
        encoder.encodeAny(value);
        encoder.endOf(tid1);
        encoder.endOf(tid);
    }

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int tid = decoder.decodeSequence();
        // The decoder's objects replace the ones made by the constructor.
        typeid = decoder.decodeObjectIdentifier();
        int tid1 = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
        value = decoder.decodeAny();
        decoder.endOf(tid1);
        decoder.endOf(tid);
    }

    @Override
    public int getType() {
        return 0;
    }
}
