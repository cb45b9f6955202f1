package com.lordara.asn1;

import java.io.Serializable;

/**
 * ASN.1 BIT STRING value: the data octets and the count of unused bits in the last octet.
 * Bit 0 is the most significant bit of the first octet.
 */
public class ASN1BitString implements Serializable {

    private static final long serialVersionUID = -3937498914457427402L;

    private int unusedBits;
    private byte[] data;

    public ASN1BitString() {
        this(0, new byte[0]);
    }

    public ASN1BitString(int unusedBits, byte[] data) {
        this.unusedBits = unusedBits;
        this.data = (data == null) ? new byte[0] : data.clone();
    }

    /**
     * @param named when true the value is a named bit list, so trailing zero bits are dropped
     *              as DER requires
     */
    public ASN1BitString(boolean[] bits, boolean named) {
        setFromBooleanArray(bits, named);
    }

    public int getUnusedBits() {
        return unusedBits;
    }

    public byte[] getAsByteArray() {
        return data.clone();
    }

    /**
     * Sets whole octets; no bit is unused.
     */
    public void setByteArray(byte[] data) {
        setByteArray(data, 0);
    }

    public void setByteArray(byte[] data, int unusedBits) {
        this.data = data.clone();
        this.unusedBits = unusedBits;
    }

    /**
     * Number of significant bits.
     */
    public int length() {
        return data.length * 8 - unusedBits;
    }

    public boolean[] getAsBooleanArray() {
        boolean[] bits = new boolean[length()];
        for (int i = 0; i < bits.length; i++) {
            bits[i] = (data[i >> 3] & (0x80 >> (i & 7))) != 0;
        }
        return bits;
    }

    public void setFromBooleanArray(boolean[] bits, boolean named) {
        int len = bits.length;
        if (named) {
            while (len > 0 && !bits[len - 1]) {
                len--;
            }
        }
        data = new byte[(len + 7) / 8];
        for (int i = 0; i < len; i++) {
            if (bits[i]) {
                data[i >> 3] |= (byte) (0x80 >> (i & 7));
            }
        }
        unusedBits = data.length * 8 - len;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ASN1BitString)) return false;
        ASN1BitString other = (ASN1BitString) o;
        return unusedBits == other.unusedBits && java.util.Arrays.equals(data, other.data);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(data) ^ unusedBits;
    }
}
