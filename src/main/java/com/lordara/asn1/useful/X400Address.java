package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.cryptox.util.Hex;

import java.util.Arrays;

public class X400Address implements GeneralNameInterface {
    private static final long serialVersionUID = -4507180319143752284L;

    private byte[] address;

    public X400Address() {}

    X400Address(ASN1Decoder dec) throws ASN1Exception {
        decode(dec);
    }

    public X400Address(byte[] address) throws ASN1Exception {
        // The array is stored without copying, so later changes by the caller show through in
        // equals() and encode().
        this.address = address;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof X400Address)) {
            return false;
        }
        X400Address other = (X400Address) obj;
        // Arrays.equals treats two null addresses as equal, so two empty X400Address objects
        // compare equal.
        return Arrays.equals(this.address, other.address);
    }

    public int constrains(GeneralNameInterface name)
           throws UnsupportedOperationException {
        // Type 3 is the value getType() returns here; a matching X400Address throws instead of
        // returning a match code.
        if ( name == null || name.getType() != 3 ) {
            return -1;
        } else {
            throw new
                UnsupportedOperationException("Narrowing, widening and matching are "
                                              +"not supported for X400Address"
                                              );
        }
    }

    public int subtreeDepth() throws UnsupportedOperationException {
        throw new
            UnsupportedOperationException("subtreeDepth() not defined "
                                          +"for X400Address");
    }

    public String toString() {
        return toString(false, false);
    }

    public String toString(boolean lowerCase) {
        return toString(lowerCase, false);
    }

    public String toString(boolean lowerCase, boolean withPrefix) {
        // The lowerCase flag has no effect because the output is a hex dump.
        String value = Hex.prettyDump(address, 48, ' ');

        if (withPrefix) {
            value = "X400Address: "+value;
        }
        return value;
    }

    /**
     * Encode this X400Address object into an encoder data stream.
     * @param enc An ASN1Encoder that will receive the encoded X400Address
     * values.
     * @throws ASN1Exception if an error occurs during encoding.
     * @see com.lordara.asn1.ASN1Encoder
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The stored bytes are written unchanged as an already-encoded element, so they must be a
        // complete TLV.
        enc.encodeAny(address);
    }

    /**
     * Decode X400Address object from a decoder data stream.
     * @param dec An ASN1Decoder that has a stream with the X400Address.
     * @throws ASN1Exception if an error occurs during decoding.
     * @see com.lordara.asn1.ASN1Decoder
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        address = dec.decodeAnyAsByteArray();
    }

    /**
     * Get the untagged value for this GeneralNameType.
     * @return X400Address value for GeneralName.
     *
     * @see com.lordara.asn1.useful.GeneralNames
     */
    public int getType() {
        return 3;
    }
}
